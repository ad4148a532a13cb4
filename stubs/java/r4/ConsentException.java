// Stand-in for the consent SDK's internal exception, convertible to a FormError.
package r4;

import j6.FormError;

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
