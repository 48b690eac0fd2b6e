/*
 * Shows takeout merchants of one category near coordinates passed in by start(), with keyword
 * search, three sort orders, pull-to-refresh and a popup for changing category. Search, sort
 * changes and the refresh listener all change the shared paging and filter fields, then call
 * loadMerchants, which sends them with the coordinates to the takeout-category API. The back icon
 * and the category label go through interceptViewClick, a repeat-click filter driven by a static
 * join point, before handleViewClick acts on the view id. initView must run before any of this,
 * because it reads the intent extras and wires the listeners.
 */
package io.cxc.user.ui.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import org.aspectj.runtime.reflect.Factory;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.responsebean.TakeOutPageBean;
import io.cxc.user.shop.adapter.TakeOutAdapter;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;

public class FastFoodClassfyActivity extends BaseActivity implements SearchView.OnQueryTextListener
{

	@BindView(R.id.ivIcon)
	ImageView ivIcon;
	@BindView(R.id.mSearchView)
	SearchView mSearchView;

	QMUIListPopup typePopup;
	@BindView(R.id.tvTabAppointment)
	TextView tvTabAppointment;
	@BindView(R.id.rgSort)
	RadioGroup rgSort;
	@BindView(R.id.rvMerchant)
	RecyclerView rvMerchant;
	@BindView(R.id.springView)
	SpringView springView;

	/**
	 * Page requested by the next load. Search submits and sort changes reset it to 1.
	 */
	int pageNo = 1;
	boolean loading = false;
	/**
	 * Set to true before every reset to page 1.
	 */
	boolean needRefresh = true;
	/**
	 * API category code derived from MER_TYPE in initView. It stays empty when MER_TYPE is outside
	 * 0 to 4.
	 */
	String merTypeCode = "";
	/**
	 * 0 is the default order, 1 is by grade, 2 is by distance, as set by the sort radio group.
	 */
	private int sortType = 0;
	/**
	 * Search text sent with every load. Submitting sets it, and clearing the box empties it
	 * without reloading.
	 */
	String keyword = "";
	List<TakeOutPageBean.DataBean> merchants = new ArrayList<>();
	TakeOutAdapter adapter;

	private int merchantType;

	private double latitude;
	private double longitude;

	@Override
	protected int getContentResId()
	{
		return 2131361830;
	}

	@Override
	public void initPresenter()
	{

	}

	private void initSearchView()
	{
		ImageView searchIcon = (ImageView) mSearchView.findViewById(R.id.search_button);
		searchIcon.setImageResource(2131427400);
		SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
		searchText.setHintTextColor(ContextCompat.getColor(this, 2131034206));
		searchText.setTextColor(ContextCompat.getColor(this, 2131034185));
		searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		ImageView closeBtn = (ImageView) mSearchView.findViewById(R.id.search_close_btn);
		closeBtn.setImageResource(2131427401);
		mSearchView.findViewById(R.id.search_plate).setBackgroundColor(Color.TRANSPARENT);
		// Expands the view and then clears focus at the end, so the field shows open but the
		// keyboard does not pop up when the screen opens.
		mSearchView.onActionViewExpanded();
		mSearchView.setIconified(false);
		mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		mSearchView.setIconifiedByDefault(true);
		mSearchView.setQueryHint("请输入要搜索的商户名称");
		mSearchView.setOnQueryTextListener(this);
		//清除SearchView默认获取的焦点
		mSearchView.clearFocus();
	}

	@Override
	public void initView()
	{
		// The extra keys match those written by start(). A missing coordinate becomes 0.
		latitude = getIntent().getDoubleExtra("LATITUDE", 0);
		longitude = getIntent().getDoubleExtra("LONGITUDE", 0);
		merchantType = getIntent().getIntExtra("MER_TYPE", 0);
		// Maps the incoming type to the API code and tab label. For example, MER_TYPE 2 gives code
		// "3" and the drinks label. Types 0 and 1 map to codes "2" and "1", so the code is not
		// simply type plus one.
		switch(merchantType)
		{
			case 0:
				merTypeCode = "2";
				tvTabAppointment.setText("美食");
				break;
			case 1:
				merTypeCode = "1";
				tvTabAppointment.setText("甜品");
				break;
			case 2:
				merTypeCode = "3";
				tvTabAppointment.setText("饮品");
				break;
			case 3:
				merTypeCode = "4";
				tvTabAppointment.setText("下午茶");
				break;
			case 4:
				merTypeCode = "5";
				tvTabAppointment.setText("其他");
				break;
		}
		// The search view and list are set up before the first load, so results have an adapter to
		// land in.
		initSearchView();
		initMerchantList();
		// Each sort choice resets to page 1 and reloads with the new sortType. Any id other than
		// distance or grade falls back to the default order 0.
		rgSort.setOnCheckedChangeListener((group, checkedId) ->
		{
			switch(checkedId)
			{
				case R.id.rb_bydistance:
					needRefresh = true;
					pageNo = 1;
					sortType = 2;
					loadMerchants();
					break;
				case R.id.rb_bygrade:
					needRefresh = true;
					pageNo = 1;
					sortType = 1;
					loadMerchants();
					break;
				default:
					needRefresh = true;
					pageNo = 1;
					sortType = 0;
					loadMerchants();
					break;
			}

			// After loading starts, the checked button is shown in bold and the other two in
			// normal weight.
			int[] radioIds = {R.id.rb_default, R.id.rb_bygrade, R.id.rb_bydistance};
			for(int i = 0; i < radioIds.length; i++)
			{
				RadioButton rb = group.findViewById(radioIds[i]);
				if(checkedId == radioIds[i])
				{
					rb.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				}
				else
				{
					rb.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				}
			}
		});
		// Initial load with page 1, an empty keyword and the default sort.
		loadMerchants();
	}

	@Override
	public boolean onQueryTextChange(String newText)
	{
		// Emptying the box clears the keyword but does not reload; the next refresh, page or sort
		// change then runs without a filter.
		if(newText.isEmpty())
		{
			this.keyword = "";
		}
		// Returning false leaves SearchView's own handling of the change in place.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query)
	{
		if(query != null)
		{
			// A submit starts a fresh search from page 1 with the new keyword.
			this.keyword = query;
			needRefresh = true;
			pageNo = 1;
			loadMerchants();
		}
		else
		{
			Toast.makeText(this, "请输入要搜索的商戶", Toast.LENGTH_LONG).show();
		}
		// Returning false lets SearchView carry out its default submit action as well.
		return false;
	}

	@OnClick({R.id.ivIcon, R.id.tvTabAppointment})
	public void onViewClicked(View view)
	{
		JoinPoint currentJoinPoint = Factory.makeJP(joinPoint, this, this, view);
		// Both bound views route through the repeat-click filter rather than acting directly.
		interceptViewClick(this, view, currentJoinPoint, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) currentJoinPoint);
	}

	/** 获取当前经纬度下的商户列表 **/
	final void loadMerchants()
	{
		// Coordinates are sent as strings via concatenation. The observer receives the activity
		// twice, as context and as owner.
		startAsync(getService(UserApi.class, this).getTakeoutCategories(latitude + "", longitude + "", pageNo, keyword, merTypeCode, sortType), new TakeOutPageObserver(this, this));
	}


	private void initTypePopup()
	{
		// The popup is built lazily on first use and reused after that, so its adapter and
		// listeners are set only once.
		if(typePopup == null)
		{
			// Labels follow the same order as the MER_TYPE cases 0 to 4 in initView.
			String[] listItems = new String[]{"美食", "甜品", "饮品", "下午茶", "其他"};
			List<String> data = new ArrayList<>();
			Collections.addAll(data, listItems);
			ArrayAdapter adapter = new ArrayAdapter<>(this, 2131362082, data);
			typePopup = new QMUIListPopup(getContext(), 2, adapter);
			// Width and height are each 250dp converted to pixels for the current display. Item
			// taps go to FastFoodTabClickListener.
			typePopup.create(QMUIDisplayHelper.dp2px(getContext(), 250), QMUIDisplayHelper.dp2px(getContext(), 250), new FastFoodTabClickListener(this));
			typePopup.setOnDismissListener(new FastFoodPopupDismissListener(this));
		}
	}

	private void initMerchantList()
	{
		rvMerchant.setLayoutManager(new LinearLayoutManager(this));
		adapter = new TakeOutAdapter(2131361990);
		springView.setHeader(new DefaultHeader(this));
		springView.setFooter(new DefaultFooter(this));
		springView.setListener(new FastFoodRefreshListener(this));
		// Inflated without a parent and handed to the adapter as its empty view. Its text says
		// there are no takeout merchants yet.
		View merchantEmpty = LayoutInflater.from(this).inflate(2131362017, null);
		((TextView) merchantEmpty.findViewById(R.id.tvView)).setText("暂无外卖商户");
		adapter.setEmptyView(merchantEmpty);
		rvMerchant.setAdapter(adapter);
		// The adapter is attached before the first load in initView, so results always have a
		// target.
		adapter.setOnItemClickListener(new FastFoodItemClickListener(this));
	}

	/**
	 * Writes the three extras that initView reads back. merType should be 0 to 4 for a category to
	 * be chosen.
	 */
	public static void start(Context context, double latitude, double longitude, int merType)
	{
		Intent starter = new Intent(context, FastFoodClassfyActivity.class);
		starter.putExtra("LATITUDE", latitude);
		starter.putExtra("LONGITUDE", longitude);
		starter.putExtra("MER_TYPE", merType);
		context.startActivity(starter);
	}

	/** 防止重复点击 **/
	private static final void interceptViewClick(FastFoodClassfyActivity activity, View view, org.aspectj.lang.JoinPoint currentJoinPoint, NoDoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint pjp)
	{
		try
		{
			org.aspectj.lang.reflect.MethodSignature sig = (org.aspectj.lang.reflect.MethodSignature) pjp.getSignature();
			Method method = sig.getMethod();
			// The interval defaults to the shared value and is overridden by the annotation's
			// value when onViewClicked carries @NoDoubleClick.
			boolean isClickSpecialEffect = method != null && method.isAnnotationPresent(NoDoubleClick.class);
			int effectInterval = NoDoubleClickAspect.getInterval();

			if(isClickSpecialEffect)
			{
				NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
				effectInterval = annotation.value();
			}

			// The clicked view is found among the join point arguments, which here is just the
			// view passed to onViewClicked.
			View clickView = aspect.findClickedView(pjp.getArgs());
			if(clickView != null)
			{
				int id = clickView.getId();

				if(isClickSpecialEffect)
				{
					NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
					// An id in except, or an id resolved from an exceptIdName name, runs the
					// action at once without the interval test, still stamping the last-click
					// time.
					int[] exceptIds = annotation.except();
					for(int exceptDefId : exceptIds)
					{
						if(exceptDefId == id)
						{
							NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
							handleViewClick(activity, view, pjp);
							return;
						}
					}
					String[] recordNames = annotation.exceptIdName();
					Resources resources = clickView.getResources();
					for(String recordName : recordNames)
					{
						int exceptNameId = resources.getIdentifier(recordName, "id", clickView.getContext().getPackageName());
						if(exceptNameId == id)
						{
							NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
							handleViewClick(activity, view, pjp);
							return;
						}
					}
				}

				// Only a click that passes the interval test records the time and runs. A refused
				// click falls through to a second identical test below.
				boolean flag = aspect.shouldAllowClick(effectInterval);
				if(flag)
				{
					NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
					handleViewClick(activity, view, pjp);
					return;
				}
			}
			boolean flag = aspect.shouldAllowClick(effectInterval);
			if(flag)
			{
				NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
				handleViewClick(activity, view, pjp);
			}
		}
		catch(Exception e)
		{
			// If inspecting the signature or annotation throws, the click is still handled.
			handleViewClick(activity, view, pjp);
		}
	}

	private static final void handleViewClick(FastFoodClassfyActivity activity, View view, org.aspectj.lang.JoinPoint currentJoinPoint)
	{
		// Only the two bound ids do anything. Any other id is ignored.
		switch(view.getId())
		{
			case R.id.ivIcon:
				activity.finish();
				break;
			case R.id.tvTabAppointment:
				// Building the popup first guarantees typePopup is non-null before it is
				// configured and shown under the tab label.
				activity.initTypePopup();
				activity.typePopup.setAnimStyle(3);
				activity.typePopup.setPreferredDirection(1);
				activity.typePopup.show(activity.tvTabAppointment);
				break;
		}
	}

	private static JoinPoint.StaticPart joinPoint = null;

	static
	{
		// Runs at class load, so onViewClicked always finds a ready static part.
		initJoinPoints();
	}

	private static void initJoinPoints()
	{
		Factory factory = new Factory("FastFoodClassfyActivity.java", FastFoodClassfyActivity.class);
		joinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onViewClicked", "io.cxc.user.ui.shop.activity.FastFoodClassfyActivity", "android.view.View", "view", "", "void"), 228);
	}
}
