/*
 * Carries an IabResult as a checked exception; every constructor ends in the (IabResult,
 * Exception) one, which takes the exception message from the result and keeps the result for
 * getResult.
 */
package ca.alderex.equitracker.framework.billing;

public class IabException extends Exception {
    IabResult mResult;

    public IabException(IabResult r) {
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult r, Exception cause) {
        // r must not be null, because its message is read before the field is assigned.
        super(r.getMessage(), cause);
        mResult = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabResult getResult() {
        return mResult;
    }
}
