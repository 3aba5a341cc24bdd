// Stand-in for the Geetest OneLogin SDK (closed, not runnable here): the auth page look. No auth page
// is shown here, so only the privacy box's starting state is kept.
package com.geetest.onelogin.config;

import android.graphics.Typeface;

/**
 * Every builder setter except setPrivacyCheckBox ignores its arguments and only returns the
 * builder. The built config therefore carries just the privacy box's starting state, unlike the
 * Geetest SDK, whose config styles the auth page.
 */
public class OneLoginThemeConfig {
    public final boolean privacyChecked;

    private OneLoginThemeConfig(boolean privacyChecked) {
        this.privacyChecked = privacyChecked;
    }

    public static class Builder {
        private boolean privacyChecked;

        public Builder setStatusBar(int color, UserInterfaceStyle style, boolean lightColor) {
            return this;
        }

        public Builder setAuthNavReturnImgView(String img, int width, int height, boolean hidden, int offsetX) {
            return this;
        }

        public Builder setLogBtnLayout(String unchecked, String checked, int width, int height, int offsetY, int bottomOffsetY, int offsetX) {
            return this;
        }

        public Builder setLogBtnTextView(String text, int color, int size) {
            return this;
        }

        public Builder setLogBtnLoadingView(String img, int width, int height, int offsetRight) {
            return this;
        }

        public Builder setNumberView(int color, int size, int offsetY, int bottomOffsetY, int offsetX) {
            return this;
        }

        public Builder setSwitchView(String text, int color, int size, boolean hidden, int offsetY, int bottomOffsetY, int offsetX) {
            return this;
        }

        public Builder setPrivacyLayout(int width, int offsetY, int bottomOffsetY, int offsetX, boolean gravityCenter) {
            return this;
        }

        public Builder setPrivacyCheckBox(String unchecked, String checked, boolean isChecked, int width, int height, int offsetY) {
            this.privacyChecked = isChecked;
            return this;
        }

        public Builder setPrivacyClauseView(int baseColor, int clauseColor, int size) {
            return this;
        }

        public Builder setPrivacyClauseViewTypeface(Typeface base, Typeface clause) {
            return this;
        }

        public Builder setPrivacyClauseTextStrings(String s1, String s2, String s3, String s4, String s5, String s6,
                                                   String s7, String s8, String s9, String s10, String s11, String s12) {
            return this;
        }

        public Builder setPrivacyAddFrenchQuotes(boolean add) {
            return this;
        }

        public Builder setProtocolShakeStyle(ProtocolShakeStyle style) {
            return this;
        }

        public Builder setLogoImgView(String img, int width, int height, boolean hidden, int offsetY, int bottomOffsetY, int offsetX) {
            return this;
        }

        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig(privacyChecked);
        }
    }
}
