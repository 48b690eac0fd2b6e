/*
 * Shows a web page inside an AgentWeb container, taking the URL and title from the extras that
 * start() puts in the intent. initView reads them, sets the title, builds AgentWeb in the
 * container, loads the URL and wires the back control. Pause, resume and destroy are forwarded to
 * AgentWeb's lifecycle before calling super, and key events go to AgentWeb first.
 */
package io.cxc.user.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import io.cxc.user.R;

import io.cxc.user.base.BaseActivity;

/**
 * webview 公用页面
 */
public class WebActivity extends BaseActivity {


    private String url;
    private String title;

    @BindView(2131231698)
    TextView tvContent;
    @BindView(2131231896)
    TextView tvVersion;
    @BindView(2131231862)
    TextView tvTerms;
    //网页容器
    @BindView(R.id.container)
    LinearLayout container;

    //web控件
    AgentWeb agentWeb;

    private void initAgentWeb() {
        // The layout params of -1 by -1 fill the container both ways. url must already be set,
        // because go(url) starts loading immediately.
        this.agentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected int getContentResId() {
        return 2131361883;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // The extras are read before initAgentWeb, which uses url.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        initTitle();
        setTitle(title);
        initAgentWeb();
        // The back listener is attached only when the base class's back view exists.
        if (null != mLlBack) {
            mLlBack.setOnClickListener(new WebBackClickListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true when AgentWeb consumes the key. Otherwise the default activity handling
        // runs.
        return (this.agentWeb != null && this.agentWeb.handleKeyEvent(keyCode, event)) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (agentWeb != null) agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    /**
     * Puts the "url" and "title" extras that initView reads, then starts the activity.
     */
    public static void start(Context context, String url, String title) {
        Intent starter = new Intent(context, WebActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }
}
