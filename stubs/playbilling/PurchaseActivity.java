// Stand-in for Play billing's purchase screen (a billing service, not rebuilt): it finishes at
// once, unpaid unless a test has called PlayBilling.setPaidForTest(true).
package playbilling;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PurchaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sku = getIntent().getStringExtra(PlayBilling.EXTRA_SKU);
        if (PlayBilling.isPaid() && sku != null) {
            PlayBilling.setOwned(this, sku);
            setResult(RESULT_OK, new Intent().putExtra(PlayBilling.EXTRA_SKU, sku));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
