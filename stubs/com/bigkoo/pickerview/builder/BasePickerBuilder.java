// Stand-in for Android-PickerView: the setters both picker builders share; looks are not kept.
package com.bigkoo.pickerview.builder;

public abstract class BasePickerBuilder<B extends BasePickerBuilder<B>> {
    String cancelText;
    String titleText;

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    /**
     * Drops the submit text, unlike PickerView, which shows it on the confirm button.
     */
    public B setSubmitText(String submitText) {
        return self();
    }

    public B setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return self();
    }

    public B setTitleText(String titleText) {
        this.titleText = titleText;
        return self();
    }

    public B setSubCalSize(int subCalSize) {
        return self();
    }

    /**
     * Sizes and colours from here down are dropped too, whereas PickerView applies them to the
     * picker.
     */
    public B setTitleSize(int titleSize) {
        return self();
    }

    public B setTitleColor(int titleColor) {
        return self();
    }

    public B setDividerColor(int dividerColor) {
        return self();
    }

    public B setSubmitColor(int submitColor) {
        return self();
    }

    public B setCancelColor(int cancelColor) {
        return self();
    }

    public B setTitleBgColor(int titleBgColor) {
        return self();
    }

    public B setBgColor(int bgColor) {
        return self();
    }

    public B setContentTextSize(int contentTextSize) {
        return self();
    }
}
