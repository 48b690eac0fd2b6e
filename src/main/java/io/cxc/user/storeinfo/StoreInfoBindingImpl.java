/*
 * Fills the store information views from a StoreInfoBean through Android data binding. The public
 * constructor maps the inflated layout into a 24-slot array, hands the views to the superclass and
 * calls invalidateAll, so the first executeBindings pass writes all nine value views even before a
 * bean is set. setStoreInfo, also reached through setVariable, stores the bean and sets bit 0 of
 * dirtyFlags. executeBindings copies and clears those flags under the instance lock, reads the
 * bean's fields and nested beans, and writes each field's text, or a fallback string resource when
 * the field is null.
 */
package io.cxc.user.storeinfo;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.cxc.user.BR;
import io.cxc.user.entity.merchants.AddreesBean;
import io.cxc.user.entity.merchants.SaveIndustryBean;
import io.cxc.user.entity.merchants.StoreInfoBean;
import io.cxc.user.entity.merchants.StroeNameBean;

public class StoreInfoBindingImpl extends StoreInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings receives no include table to resolve.
        sIncludes = null;
        // Pairs each view id with its slot in the bindings array, filling slots 11 to 23. Slots 0
        // to 10 are not in this table; they hold the views whose tags the constructor later
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131231475, 11);
        sViewsWithIds.put(2131231424, 12);
        sViewsWithIds.put(2131231650, 13);
        sViewsWithIds.put(2131231445, 14);
        sViewsWithIds.put(2131231873, 15);
        sViewsWithIds.put(2131231437, 16);
        sViewsWithIds.put(2131231458, 17);
        sViewsWithIds.put(2131231452, 18);
        sViewsWithIds.put(2131231757, 19);
        sViewsWithIds.put(2131231470, 20);
        sViewsWithIds.put(2131231438, 21);
        sViewsWithIds.put(2131231447, 22);
        sViewsWithIds.put(2131231812, 23);
    }

    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final LinearLayout rootLayout;

    // Bit 0: storeInfo changed, bit 1: everything invalidated.
    private long dirtyFlags;

    /**
     * mapBindings walks the view tree under root and returns an array of 24 entries, one per slot,
     * which the private constructor unpacks by index.
     */
    public StoreInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    /**
     * Reports pending work whenever any flag bit is set, including the bit 1 that invalidateAll
     * leaves before the first pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 1 alone makes executeBindings treat every view as
            // stale, so an earlier bit 0 is not needed.
            dirtyFlags = 2;
        }
        // Only schedules executeBindings; the views change when that pass runs, not here.
        requestRebind();
    }

    private StoreInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must line up with the superclass parameter order. For example, slot 12
        // becomes addressRow and slot 15 becomes nameValue. A wrong index assigns a view to the
        // wrong field with no compile error, and a wrong type fails here with ClassCastException.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[12], (RelativeLayout) bindings[16],
                (RelativeLayout) bindings[21], (RelativeLayout) bindings[14], (RelativeLayout) bindings[22],
                (RelativeLayout) bindings[18], (RelativeLayout) bindings[17], (RelativeLayout) bindings[20],
                (RelativeLayout) bindings[11], (TextView) bindings[13], (TextView) bindings[3],
                (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[4],
                (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[19],
                (TextView) bindings[6], (TextView) bindings[23], (TextView) bindings[8],
                (TextView) bindings[2], (TextView) bindings[15]);
        // invalidateAll below overwrites this, so the first pass always runs with bit 1 set.
        this.dirtyFlags = -1;

        this.scrollView = (NestedScrollView) bindings[0];
        // Clears the tags of the two containers and of the nine value views written by
        // executeBindings; the other views keep theirs.
        this.scrollView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.addressValue.setTag(null);
        this.contactValue.setTag(null);
        this.industryValue.setTag(null);
        this.keyNValue.setTag(null);
        this.keyValue.setTag(null);
        this.mailValue.setTag(null);
        this.phoneValue.setTag(null);
        this.standbyPhoneValue.setTag(null);
        this.storeNameValue.setTag(null);
        // Links root to this binding so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setStoreInfo(@Nullable StoreInfoBean StoreInfo) {
        // The field is written outside the lock; only the flag update below is synchronized.
        this.storeInfo = StoreInfo;
        synchronized (this) {
            // The OR keeps bit 1 if an invalidateAll is still pending, so a full pass is not
            // downgraded.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the storeInfo variable id is accepted, and a non-null object of another type throws
        // ClassCastException at the cast. Any other id returns false, telling the caller nothing
        // was set.
        if (variableId == BR.storeInfo) {
            setStoreInfo((StoreInfoBean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the superclass was given a local field count of
        // 0, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies, then zeroes, under the lock. A setStoreInfo arriving during this pass sets
            // bit 0 again and requests another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The bean is read after the lock is released, so a bean set in between is shown on this
        // pass and again on the next.
        StoreInfoBean storeInfo = this.storeInfo;
        // Either bit 0 (new bean) or bit 1 (invalidateAll) means every value is recomputed; there
        // is no per-field tracking.
        long storeInfoDirty = dirtyFlags & 0x3L;
        String phone;
        String standbyPhone;
        String contact;
        String mail;
        boolean phoneMissing;
        boolean standbyPhoneMissing;
        boolean contactMissing;
        boolean mailMissing;
        String address;
        String industry;
        String storeName;
        String keyNText;
        String keyText;
        boolean addressMissing;
        boolean industryMissing;
        boolean storeNameMissing;

        if (storeInfoDirty != 0) {
            String qiniuKey_n;
            String qiniuKey;
            AddreesBean storeInfoAddressBean;
            SaveIndustryBean storeInfoIndustryCode;
            StroeNameBean storeInfoNameBean;
            // A null bean leaves every field and nested bean null, and the tests below turn each
            // of those into fallback text.
            if (storeInfo != null) {
                phone = storeInfo.getPhone();
                qiniuKey_n = storeInfo.getQiniuKey_n();
                qiniuKey = storeInfo.getQiniuKey();
                storeInfoAddressBean = storeInfo.getAddressBean();
                standbyPhone = storeInfo.getStandbyPhone();
                storeInfoIndustryCode = storeInfo.getIndustryCode();
                contact = storeInfo.getContact();
                storeInfoNameBean = storeInfo.getNameBean();
                mail = storeInfo.getMail();
            } else {
                mail = null;
                phone = null;
                qiniuKey_n = null;
                qiniuKey = null;
                storeInfoAddressBean = null;
                standbyPhone = null;
                storeInfoIndustryCode = null;
                contact = null;
                storeInfoNameBean = null;
            }
            phoneMissing = phone == null;
            boolean hasQiniuKey_n = qiniuKey_n != null;
            boolean hasQiniuKey = qiniuKey != null;
            standbyPhoneMissing = standbyPhone == null;
            contactMissing = contact == null;
            mailMissing = mail == null;
            // Each presence test ORs one of a pair of higher bits into the local flag copy. The
            // text chosen below is decided by the booleans themselves.
            if (storeInfoDirty != 0) {
                if (phoneMissing) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasQiniuKey_n) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasQiniuKey) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (standbyPhoneMissing) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (contactMissing) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (mailMissing) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }

            // Nested beans are checked separately. A bean whose address bean, industry code or
            // name bean is null shows the fallback for that one view only.
            if (storeInfoAddressBean != null) {
                address = storeInfoAddressBean.getAddress();
            } else {
                address = null;
            }
            if (storeInfoIndustryCode != null) {
                // industryValue shows the getThree value of the industry code bean.
                industry = storeInfoIndustryCode.getThree();
            } else {
                industry = null;
            }
            if (storeInfoNameBean != null) {
                storeName = storeInfoNameBean.getStroeName();
            } else {
                storeName = null;
            }

            // Each key view shows one of two fixed strings, chosen only by whether its key is
            // non-null; the key's own text is never displayed. For example, qiniuKey set and
            // qiniuKey_n null gives keyValue resource 2131558559 and keyNValue resource
            // 2131558513.
            keyNText = hasQiniuKey_n ? this.keyNValue.getResources().getString(2131558559) : this.keyNValue.getResources().getString(2131558513);
            keyText = hasQiniuKey ? this.keyValue.getResources().getString(2131558559) : this.keyValue.getResources().getString(2131558513);
            addressMissing = address == null;
            industryMissing = industry == null;
            storeNameMissing = storeName == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (addressMissing) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (industryMissing) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (storeNameMissing) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            // These defaults satisfy Java's definite-assignment rule. When the flags are clear, no
            // view is written below.
            mail = null;
            address = null;
            industry = null;
            addressMissing = false;
            keyText = null;
            phone = null;
            keyNText = null;
            industryMissing = false;
            storeName = null;
            standbyPhone = null;
            storeNameMissing = false;
            contact = null;
            phoneMissing = false;
            standbyPhoneMissing = false;
            contactMissing = false;
            mailMissing = false;
        }

        // Uses the same two low bits as storeInfoDirty, so the writes run exactly when the reads
        // above ran.
        long bindingDirty = dirtyFlags & 0x3L;
        String industryText;
        String phoneText;
        String addressText;
        String mailText;
        String standbyPhoneText;
        String contactText;
        if (bindingDirty != 0) {
            // A missing value is replaced by a string resource looked up through the view's own
            // Resources; industry and address share the same fallback resource. For example, phone
            // "555" is shown as is, while a null mail shows the mail fallback.
            industryText = industryMissing ? this.industryValue.getResources().getString(2131558505) : industry;
            if (storeNameMissing) {
                // storeName is reused as the displayed text, so after this line it holds either
                // the name or its fallback.
                storeName = this.storeNameValue.getResources().getString(2131558509);
            }
            contactText = contactMissing ? this.contactValue.getResources().getString(2131558506) : contact;
            phoneText = phoneMissing ? this.phoneValue.getResources().getString(2131558507) : phone;
            mailText = mailMissing ? this.mailValue.getResources().getString(2131558508) : mail;
            standbyPhoneText = standbyPhoneMissing ? this.standbyPhoneValue.getResources().getString(2131558510) : standbyPhone;
            addressText = addressMissing ? this.addressValue.getResources().getString(2131558505) : address;
        } else {
            contactText = null;
            addressText = null;
            industryText = null;
            mailText = null;
            phoneText = null;
            standbyPhoneText = null;
            storeName = null;
        }
        // All nine value views are written together on any dirty pass, even if only one bean field
        // changed. The rows and the other text views of the binding are not written here.
        if (bindingDirty != 0) {
            TextViewBindingAdapter.setText(this.addressValue, addressText);
            TextViewBindingAdapter.setText(this.contactValue, contactText);
            TextViewBindingAdapter.setText(this.keyValue, keyText);
            TextViewBindingAdapter.setText(this.industryValue, industryText);
            TextViewBindingAdapter.setText(this.keyNValue, keyNText);
            TextViewBindingAdapter.setText(this.mailValue, mailText);
            TextViewBindingAdapter.setText(this.phoneValue, phoneText);
            TextViewBindingAdapter.setText(this.standbyPhoneValue, standbyPhoneText);
            TextViewBindingAdapter.setText(this.storeNameValue, storeName);
        }
    }
}
