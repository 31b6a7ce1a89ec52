// Stand-in for Play billing (a billing service, not rebuilt). It answers unpaid: nothing is owned
// and a purchase ends without payment. Only a test's own call to setPaidForTest makes a purchase
// go through; the SKUs bought then are remembered as owned.
package playbilling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PlayBilling {

    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_NOT_PAID = 1;
    static final String EXTRA_SKU = "sku";
    private static final String OWNED = "play_billing_owned";

    private static boolean paid = false;

    /** For tests only. */
    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }

    static boolean isPaid() {
        return paid;
    }

    public static boolean isOwned(Context context, String sku) {
        return context.getSharedPreferences(OWNED, Context.MODE_PRIVATE).getBoolean(sku, false);
    }

    static void setOwned(Context context, String sku) {
        context.getSharedPreferences(OWNED, Context.MODE_PRIVATE).edit().putBoolean(sku, true).commit();
    }

    /** Opens the store's purchase screen; its result comes back to the activity's onActivityResult. */
    public static void launchPurchaseFlow(Activity activity, String sku, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PurchaseActivity.class).putExtra(EXTRA_SKU, sku), requestCode);
    }

    /** Turns the purchase screen's result into a response code. */
    public static int handleActivityResult(int resultCode, Intent data) {
        boolean bought = resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_SKU);
        return bought ? RESPONSE_OK : RESPONSE_NOT_PAID;
    }
}
