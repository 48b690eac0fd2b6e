/*
 * Lets the user add a delivery address, or edit and delete one, depending on whether an
 * address_intent extra was passed. initView fills the form and sets editMode. The place is picked
 * on SelectAddressActivity and comes back as a SelectAddressEvent on the main thread, which
 * updates lng, lat, addressText and city. addAddress and updateAddress build a request bean from
 * the form, flatten it to a string map and send it with startAsync; deleting first asks for
 * confirmation in a dialog. The position and delete clicks go through hand-built AspectJ join
 * points, so NoDoubleClickAspect can throttle them before the real body runs.
 */
package io.cxc.user.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.AppUtils;
import io.cxc.user.entity.event.SelectAddressEvent;
import io.cxc.user.entity.requestbean.AddAddressAddBean;
import io.cxc.user.entity.requestbean.EditAddressAddBean;
import io.cxc.user.entity.responsebean.GetAddressListBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑用户收货地址页
 *
 *
 * 添加地址：
 * + 收货人
 * + 联系方式
 * + 性别
 * + 地址
 * + 门牌号
 *
 * 修改、删除地址：
 * + 收货人(默认)
 * + 联系方式
 * + 性别(默认)
 * + 地址(位置 默认)
 * + 门牌号(默认)
 */
public class AddAddressActivity extends BaseActivity {
    // 防快速点击所用的连接点
    private static JoinPoint.StaticPart positionClickPart = null;
    /**
     * Both static parts are built once in the static initializer and shared by every instance;
     * each click wraps one in a fresh JoinPoint.
     */
    private static JoinPoint.StaticPart deleteClickPart = null;

    //收货人
    @BindView(R.id.et_add_address_name)
    EditText name;
    //收货人的性别 男
    @BindView(R.id.checkbox_man)
    CheckBox checkBoxMan;
    //收货人的性别 女
    @BindView(R.id.checkbox_woman)
    CheckBox checkBoxWoman;
    //收货人的手机号码
    @BindView(R.id.add_address_phone)
    EditText phone;
    //收货人收货地址
    @BindView(R.id.position_layout)
    LinearLayout position;
    @BindView(R.id.address)
    TextView address;
    //删除地址
    @BindView(R.id.button_delete_address)
    Button btnDel;
    //楼号、门牌号
    @BindView(R.id.door_num)
    EditText doorNum;
    /**
     * Address text shown in the form and sent as the address field; set from the edited address or
     * from the picked place, and null for a new address until a place is picked.
     */
    String addressText;
    // 经度 longitude
    private double lng = 0.0;
    // 纬度 latitude
    private double lat = 0.0;
    private String city;
    /**
     * Set only in edit mode; updateAddress and deleteAddress send it, and it stays 0 otherwise.
     */
    private int addressId;
    private GetAddressListBean.DataBean addressBean;

    /**
     * True only when an existing address was passed in.
     */
    boolean editMode = false;

    static {
        // Runs when the class loads, before any click, so the static parts exist when makeJP is
        // called.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each signature names a public ("1"), parameterless void method of this class, which is
        // what getMethod resolves in the around helpers.
        Factory factory = new Factory("AddAddressActivity.java", AddAddressActivity.class);
        positionClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onPositionClicked", "io.cxc.user.ui.common.activity.AddAddressActivity", "", "", "", "void"),
                265);
        deleteClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBtnDelClicked", "io.cxc.user.ui.common.activity.AddAddressActivity", "", "", "", "void"),
                270);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initView() {
        // Registered so onMessageEvent receives the place picked on SelectAddressActivity.
        EventBus.getDefault().register(this);
        // A null extra means add mode; startForEdit stores the bean under this key.
        addressBean = (GetAddressListBean.DataBean) getIntent().getSerializableExtra("address_intent");
        initTitle();
        // Add-mode title, replaced further down when editing.
        setTitle(R.string.add_address);
        setRight("保存", getResources().getColor(R.color.bt_color), new
                // 保存收货人地址信息
                AddAddressOnClickListener(this));
        // 性别选择 男 和 女
        checkBoxMan.setOnClickListener(new
                GenderManClickListener(this));
        checkBoxWoman.setOnClickListener(new
                GenderWomanClickListener(this));
        if (addressBean != null) {
            addressId = addressBean.getAddress_id();
            // Keeps the stored coordinates, so saving without picking a new place sends them back
            // unchanged.
            lng = addressBean.getLng();
            lat = addressBean.getLat();
            addressText = addressBean.getAddress();
            doorNum.setText(addressBean.getFlooraddress());
            this.address.setText(addressText);
            name.setText(addressBean.getName());
            // Puts the cursor at the end of the prefilled door number.
            doorNum.setSelection(doorNum.getText().toString().length());
            phone.setText(addressBean.getPhone());

            //设置标题的文字内容
            setTitle("修改收货地址");

            // Sex 0 is shown as female and any other value as male, matching the 1 or 0 that
            // addAddress and updateAddress write.
            if (addressBean.getSex() == 0) {
                checkBoxMan.setChecked(false);
                checkBoxWoman.setChecked(true);
            } else {
                checkBoxMan.setChecked(true);
                checkBoxWoman.setChecked(false);
            }
            // The delete button is shown only in edit mode.
            btnDel.setVisibility(View.VISIBLE);
            editMode = true;
        } else {
            btnDel.setVisibility(View.GONE);
            editMode = false;
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 选择经纬度位置
     */
    @OnClick(R.id.position_layout)
    public void onPositionClicked() {
        // This join point is made without arguments, so getArgs is empty, findClickedView returns
        // null and the around helper decides only by the final interval check.
        JoinPoint joinPoint = Factory.makeJP(positionClickPart, this, this);
        onPositionClickedAround(this, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // 跳转位置选择页，选择结果通过 SelectAddressEvent 返回
    private static final void onPositionClickedBody(AddAddressActivity activity, JoinPoint joinPoint) {
        // Only opens the picker; the chosen place comes back through onMessageEvent, not through
        // an activity result.
        activity.startActivity(new Intent(activity
                , SelectAddressActivity.class));
    }

    // 防快速点击：满足条件时才执行位置选择
    private static final void onPositionClickedAround(AddAddressActivity activity, JoinPoint joinPoint,
            NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // onPositionClicked carries no NoDoubleClick annotation, so annotationPresent is false
            // and the configured default interval is used.
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            boolean annotationPresent = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            // 默认使用配置的时间间隔
            int interval = NoDoubleClickAspect.getInterval();
            if (annotationPresent) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            // With empty args this view is null, so the id and exception checks are skipped.
            View view = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (view != null) {
                int id = view.getId();
                if (annotationPresent) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    // 按id排除的控件不限制点击频率
                    for (int exceptId : annotation.except()) {
                        // An excepted id runs the body without calling shouldAllowClick, yet still
                        // stores the time, so the next throttled click anywhere waits a full
                        // interval.
                        if (exceptId == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onPositionClickedBody(activity, proceedingJoinPoint);
                            return;
                        }
                    }
                    // 按资源名称排除的控件不限制点击频率
                    Resources resources = view.getResources();
                    for (String idName : annotation.exceptIdName()) {
                        // getIdentifier maps the resource name to its id in this app's package; an
                        // unknown name gives 0, which the id of a matched view is not, since views
                        // with id -1 are skipped and 0 is not a resource id.
                        if (resources.getIdentifier(idName, "id", view.getContext().getPackageName()) == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onPositionClickedBody(activity, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                // When this check passes it has already stored the time; the next line stores it
                // again.
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onPositionClickedBody(activity, proceedingJoinPoint);
                    return;
                }
            }
            // Reached when no view with an id was found, or when the check above refused; in that
            // case the click is tested a second time against the same stored time.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onPositionClickedBody(activity, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // If anything in the throttle logic throws, such as the signature cast, the body runs
            // without throttling so the click still takes effect.
            onPositionClickedBody(activity, proceedingJoinPoint);
        }
    }

    /**
     * Delivered on the main thread, so the text view can be set directly; the event object is
     * expected to be a PoiInfo with a location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectAddressEvent data) {
        PoiInfo poi = (PoiInfo) data.getObject();
        lng = poi.getLocation().longitude;
        lat = poi.getLocation().latitude;
        addressText = poi.getAddress();
        city = poi.getCity();
        // The label changes only when the place has address text.
        if (addressText != null) {
            this.address.setText(addressText);
        }
    }

    /*
    删除收货地址
     */
    @OnClick(R.id.button_delete_address)
    public void onBtnDelClicked() {
        // Built the same way as in onPositionClicked: no arguments, so the around helper falls to
        // its final interval check.
        JoinPoint joinPoint = Factory.makeJP(deleteClickPart, this, this);
        onBtnDelClickedAround(this, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // 防快速点击：满足条件时才弹出删除确认框
    private static final void onBtnDelClickedAround(AddAddressActivity activity, JoinPoint joinPoint,
            NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // onBtnDelClicked also has no NoDoubleClick annotation, so the configured default
            // interval applies.
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            boolean annotationPresent = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            // 默认使用配置的时间间隔
            int interval = NoDoubleClickAspect.getInterval();
            if (annotationPresent) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            View view = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (view != null) {
                int id = view.getId();
                if (annotationPresent) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    // 按id排除的控件不限制点击频率
                    for (int exceptId : annotation.except()) {
                        // Same rule as the position click: an excepted id skips the check but
                        // still stores the time.
                        if (exceptId == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onBtnDelClickedBody(activity, proceedingJoinPoint);
                            return;
                        }
                    }
                    // 按资源名称排除的控件不限制点击频率
                    Resources resources = view.getResources();
                    for (String idName : annotation.exceptIdName()) {
                        if (resources.getIdentifier(idName, "id", view.getContext().getPackageName()) == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onBtnDelClickedBody(activity, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onBtnDelClickedBody(activity, proceedingJoinPoint);
                    return;
                }
            }
            // Final check, reached with no view or after a refusal; a pass opens the confirmation
            // dialog.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onBtnDelClickedBody(activity, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // Any exception in the throttle logic still shows the dialog.
            onBtnDelClickedBody(activity, proceedingJoinPoint);
        }
    }

    /**
     * Builds the add request from the current form: sex is 1 when the male box is checked and 0
     * otherwise, and objectToMap flattens the bean into the string map passed to addAddress;
     * SaveAddressObserver receives the result.
     */
    final void addAddress() {
        // 添加的地址数据
        AddAddressAddBean bean = new AddAddressAddBean();
        bean.setAddress(addressText);
        bean.setLat(lat);
        bean.setLng(lng);
        // 收货人
        bean.setName(name.getText().toString());
        bean.setPhone(phone.getText().toString());
        bean.setFlooraddress(doorNum.getText().toString());
        if (checkBoxMan.isChecked()) {
            bean.setSex(1);
        } else {
            bean.setSex(0);
        }
        Map<String, String> params = AppUtils.objectToMap(bean);
        UserApi addressApi = getService(UserApi.class, this);
        // 添加地址 请求 Rx
        startAsync(addressApi.addAddress(params), new SaveAddressObserver(this, this));
    }

    /**
     * Like addAddress, but also sends addressId, and its result goes to UpdateAddressObserver.
     */
    final void updateAddress() {
        EditAddressAddBean bean = new EditAddressAddBean();
        // 收货地址
        bean.setAddress(addressText);

        bean.setLat(lat);
        bean.setLng(lng);
        bean.setName(name.getText().toString());
        // 客户电话
        bean.setPhone(phone.getText().toString());
        // 地址id
        bean.setAddress_id(addressId);
        bean.setFlooraddress(doorNum.getText().toString());
        if (checkBoxMan.isChecked()) {
            bean.setSex(1);
        } else {
            bean.setSex(0);
        }
        Map<String, String> params = AppUtils.objectToMap(bean);
        UserApi addressApi = getService(UserApi.class, this);
        // 修改地址 请求 Rx
        startAsync(addressApi.editAddress(params), new UpdateAddressObserver(this, this));
    }

    /**
     * Called only from the confirm action of the delete dialog.
     */
    private void deleteAddress() {
        // 删除地址 请求
        UserApi addressApi = getService(UserApi.class, this);
        startAsync(addressApi.deleteAddress(addressId), new DeleteAddressObserver(this, this));
    }


    /**
     * 跳转添加收货地址页
     */
    public static void start(Context context) {
        // No extra is set, so initView opens in add mode.
        Intent starter = new Intent(context, AddAddressActivity.class);
        context.startActivity(starter);
    }

    /**
     * 跳转修改收货地址页
     */
    public static void startForEdit(Context context, GetAddressListBean.DataBean address) {
        Intent starter = new Intent(context, AddAddressActivity.class);
        // Stored as a Serializable extra and read back in initView with getSerializableExtra.
        starter.putExtra("address_intent", address);
        context.startActivity(starter);
    }

    // 删除确认框，确认后发起删除地址请求
    private static final void onBtnDelClickedBody(AddAddressActivity activity, JoinPoint joinPoint) {
        // The actions run after this method returns; cancel only closes the dialog, and confirm
        // closes it and then sends the delete request.
        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("")
                .setMessage("确认删除该地址？")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确认", (dialog, index) -> {
                    dialog.dismiss();
                    activity.deleteAddress();
                })
                .create().show();
    }
}
