// Stand-in for the consent SDK's form component builder: the parent component plus the form to build.
package com.google.android.ump;

public final class FormComponentBuilder {

    public final ConsentComponent parent;
    public FormData formData;

    public FormComponentBuilder(ConsentComponent parent) {
        this.parent = parent;
    }
}
