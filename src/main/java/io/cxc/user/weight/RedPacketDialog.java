/*
 * Shows a centered dialog with an avatar, name and address for one red packet that is tied to a
 * map marker. Callers fill it with setData and register a listener. Tapping the open area reports
 * the stored id to the listener, removes the marker from the map and closes the dialog, while the
 * close area only dismisses it.
 */
package io.cxc.user.weight;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;

public class RedPacketDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private View mView;
    private QMUIRadiusImageView mQivAvatar;
    private TextView mTvName;
    private TextView mTvAddress;
    private int mRedId;
    private Marker mMarker;
    private OnRedPacketClickListener mListener;

    public RedPacketDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        initDialog();
    }

    private void initDialog() {
        mView = View.inflate(mContext, R.layout.dialog_red_packet, null);
        initView();
        setContentView(mView);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sizes are given in dp and converted to pixels for the device density, so the dialog
        // keeps the same physical size on different screens.
        lp.width = QMUIDisplayHelper.dp2px(mContext, 267);
        lp.height = QMUIDisplayHelper.dp2px(mContext, 363);
        lp.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        mView.findViewById(R.id.fr_close).setOnClickListener(this);
        mView.findViewById(R.id.fr_open).setOnClickListener(this);
        mQivAvatar = mView.findViewById(R.id.qiv_avatar);
        mTvName = mView.findViewById(R.id.tv_name);
        mTvAddress = mView.findViewById(R.id.tv_address);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fr_close:
                dismiss();
                break;
            case R.id.fr_open:
                // Opening does nothing unless both a listener and a marker are set, so the dialog
                // stays open if setData was never called or no listener was registered. The
                // listener runs before the marker is removed and the dialog is dismissed.
                if (mListener != null && mMarker != null) {
                    mListener.OnOpenClick(mRedId);
                    mMarker.remove();
                    dismiss();
                }
                break;
        }
    }

    public interface OnRedPacketClickListener {
        void OnOpenClick(int redId);
    }

    public void setOnRedPacketClickListener(OnRedPacketClickListener listener) {
        mListener = listener;
    }

    /**
     * @param redId  红包ID
     * @param avatar 头像路径
     * @param name   名称
     * @param addr   地址
     * @param marker 地图标志
     */
    public void setData(int redId, String avatar, String name, String addr, Marker marker) {
        // The id and marker are kept for the open action. The avatar path is relative and gets the
        // same fixed host prefix before Glide loads it into the rounded image view.
        mRedId = redId;
        Glide.with(mContext).load("http://api.example" + avatar).into(mQivAvatar);
        mTvName.setText(name);
        mTvAddress.setText(addr);
        mMarker = marker;
    }
}
