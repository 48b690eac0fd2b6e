package pub.devrel.easypermissions;

import android.app.Activity;

/**
 * Stand-in for EasyPermissions' PermissionRequest: the parameters of one permission request
 * (host, code, permissions, rationale, button texts, dialog theme).
 */
public final class PermissionRequest {

    final Activity host;
    final int requestCode;
    final String[] perms;
    final String rationale;
    private final String positiveButtonText;
    private final String negativeButtonText;
    private final int theme;

    private PermissionRequest(Builder b) {
        host = b.host;
        requestCode = b.requestCode;
        perms = b.perms.clone();
        rationale = b.rationale;
        positiveButtonText = b.positiveButtonText;
        negativeButtonText = b.negativeButtonText;
        theme = b.theme;
    }

    public static final class Builder {
        private final Activity host;
        private final int requestCode;
        private final String[] perms;
        private String rationale;
        private String positiveButtonText;
        private String negativeButtonText;
        private int theme = -1;

        public Builder(Activity activity, int requestCode, String... perms) {
            this.host = activity;
            this.requestCode = requestCode;
            this.perms = perms;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButtonText(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * Unset rationale and button texts stay null in this stub; EasyPermissions fills them at
         * build time with its default rationale string and the system OK and Cancel.
         */
        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
