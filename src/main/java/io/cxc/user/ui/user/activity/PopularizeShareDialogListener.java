/*
 * Handles a pick in the share dialog by sharing the invite page held in
 * PopularizeActivity.shareData.
 */
package io.cxc.user.ui.user.activity;

class PopularizeShareDialogListener implements com.kongzue.dialog.v3.ShareDialog.OnItemClickListener {
    final PopularizeActivity activity;

    PopularizeShareDialogListener(PopularizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(com.kongzue.dialog.v3.ShareDialog basePopupView, int position, com.kongzue.dialog.v3.ShareDialog.Item dialogMenuItem) {
        // Before the invite data has loaded there is nothing to share.
        if (activity.shareData == null) {
            return false;
        }
        switch (position) {
            // Positions 0 and 1 pass the same title, text and URL and differ only in the last
            // argument to shareWebpage; other positions do nothing.
            case 0:
                activity.shareWebpage(activity.shareData.getInvite_title(), activity.shareData.getInvite_introduce(), activity.shareData.getInvite_url(), 0);
                break;
            case 1:
                activity.shareWebpage(activity.shareData.getInvite_title(), activity.shareData.getInvite_introduce(), activity.shareData.getInvite_url(), 1);
                break;
        }
        // Returns false whatever was picked.
        return false;
    }
}
