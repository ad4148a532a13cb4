// Stand-in for the consent SDK's form error: an error code and a message.
package com.google.android.ump;

public final class FormError {

    public final int errorCode;
    public final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "FormError(" + errorCode + ", " + message + ")";
    }
}
