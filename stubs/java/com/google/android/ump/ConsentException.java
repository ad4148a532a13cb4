// Stand-in for the consent SDK's internal exception, convertible to a FormError.
package com.google.android.ump;

public final class ConsentException extends Exception {

    public final int code;

    public ConsentException(int code, String message) {
        super(message);
        this.code = code;
    }

    public FormError toFormError() {
        return new FormError(code, getMessage());
    }
}
