/*
 * Binds the personal-data screen. Twelve views are located through sViewsWithIds, and bindData
 * stores a profile DataBean whose fields executeBindings turns into the avatar image and the row
 * texts. Sex and real-name status are integer codes mapped to fixed labels. Control goes from
 * bindData to variableChanged in BindingBase, then to executeBindings when the framework rebinds.
 */
package io.cxc.user.storeinfo;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.cxc.user.BR;
import io.cxc.user.R;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.responsebean.NewPersonalDataBean;

/**
 * Binding of layout activity_personal_data: the profile rows and the values bindData shows in
 * them. The five rows and the real-name text carry the ids PersonalDataActivity.onClick switches
 * on.
 */
public class PersonalDataBinding extends BindingBase {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0-6 hold the clickable rows and the real-name text; slots 7-11 hold the value
        // views. The constructor's casts read these same slot numbers, so the two lists must stay
        // in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231459, 0); // avatar row (头像)
        sViewsWithIds.put(2131231455, 1); // nickname row (昵称)
        sViewsWithIds.put(2131231465, 2); // gender row (性别)
        sViewsWithIds.put(2131231468, 3); // signature row (个性签名)
        sViewsWithIds.put(2131231431, 4); // birthday row (生日)
        sViewsWithIds.put(R.id.ll_realname, 5);
        sViewsWithIds.put(2131231746, 6); // real-name text (实名认证)
        sViewsWithIds.put(R.id.iv_avatar, 7);
        sViewsWithIds.put(R.id.tv_nickname, 8);
        sViewsWithIds.put(R.id.tv_gender, 9);
        sViewsWithIds.put(R.id.tv_signature, 10);
        sViewsWithIds.put(R.id.tv_birthday, 11);
    }

    @NonNull
    public final View llAvatar;
    @NonNull
    public final View llNickname;
    @NonNull
    public final View llGender;
    @NonNull
    public final View llSignature;
    @NonNull
    public final View llBirthday;
    @NonNull
    public final View llRealname;
    @NonNull
    public final TextView tvRealname;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvGender;
    @NonNull
    public final TextView tvSignature;
    @NonNull
    public final TextView tvBirthday;

    @Nullable
    private NewPersonalDataBean.DataBean data;

    public PersonalDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length, one slot for each entry above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private PersonalDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.llAvatar = (View) bindings[0];
        this.llNickname = (View) bindings[1];
        this.llGender = (View) bindings[2];
        this.llSignature = (View) bindings[3];
        this.llBirthday = (View) bindings[4];
        this.llRealname = (View) bindings[5];
        this.tvRealname = (TextView) bindings[6];
        this.ivAvatar = (ImageView) bindings[7];
        this.tvNickname = (TextView) bindings[8];
        this.tvGender = (TextView) bindings[9];
        this.tvSignature = (TextView) bindings[10];
        this.tvBirthday = (TextView) bindings[11];
        setRootTag(root);
        // Marks ALL so a first pass is scheduled. That pass binds nothing until data is set.
        invalidateAll();
    }

    /**
     * Shows the profile: avatar, nickname, gender (1 男, 0 女), signature, birthday and the
     * real-name state. Null leaves the views as they are.
     */
    public void bindData(@Nullable NewPersonalDataBean.DataBean data) {
        this.data = data;
        variableChanged(BR.data);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Lets the framework pass the profile by its BR id. Other ids return false.
        if (variableId == BR.data) {
            bindData((NewPersonalDataBean.DataBean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty = takeDirtyFlags();
        NewPersonalDataBean.DataBean data = this.data;
        // The flags are cleared before this check, so a pass without data leaves the previous
        // texts and image in place.
        if ((dirty & (VARIABLE | ALL)) == 0 || data == null) {
            return;
        }
        // The avatar is loaded through ImagePicker with the root view's context. The portrait
        // value is passed unchanged.
        ImagePicker.loadImage(getRoot().getContext(), data.getPortrait(), ivAvatar);
        TextViewBindingAdapter.setText(tvNickname, data.getNickname());
        String gender;
        // Sex 1 shows 男, 0 shows 女, and any other code leaves the row blank rather than keeping an
        // older label.
        if (data.getSex() == 1) {
            gender = "男";
        } else if (data.getSex() == 0) {
            gender = "女";
        } else {
            gender = "";
        }
        TextViewBindingAdapter.setText(tvGender, gender);
        TextViewBindingAdapter.setText(tvSignature, data.getSignature());
        TextViewBindingAdapter.setText(tvBirthday, data.getBirthday());
        String realname;
        // Code 2 shows 已认证 and 1 shows 审核中. Every other value, including 0 or an unknown code,
        // shows 未认证.
        if (data.getIs_realname() == 2) {
            realname = "已认证";
        } else if (data.getIs_realname() == 1) {
            realname = "审核中";
        } else {
            realname = "未认证";
        }
        TextViewBindingAdapter.setText(tvRealname, realname);
    }
}
