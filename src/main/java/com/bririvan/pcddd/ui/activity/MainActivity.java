/*
 * Builds the main screen in onCreate: a home page of game entries inflated from the GAMES table, a
 * self page of a header plus six menu items, and a two-tab bar whose selection toggles which page
 * is visible. Game entries share one MainClickHandler and menu views share one MainHandler, each
 * item carrying a tag that its handler works with. Whenever the activity resumes with a logged-in
 * user, the user is reloaded from the server and pushed into UserManager.
 */
package com.bririvan.pcddd.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.User;
import com.bririvan.pcddd.databinding.HomeGameBinding;
import com.bririvan.pcddd.databinding.IncludeSelfItemBinding;
import com.bririvan.pcddd.databinding.IncludeSelfTopBinding;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.ui.activity.main.MainClickHandler;
import com.bririvan.pcddd.ui.activity.main.MainHandler;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.ui.widget.MainTableView;
import com.bririvan.service.ChatService;

/**
 * 主界面: 首页的游戏入口, 我的页面(侧边菜单), 底部标签栏
 */
public class MainActivity extends BaseActivity implements MainTableView.OnTableSelectListener {
    /** 首页游戏: 图标及彩种id */
    private static final int[][] GAMES = {{R.drawable.game_bj28, 1}, {R.drawable.game_jnd28, 3}, {R.drawable.game_ssc, 5}};
    private MainTableView tableView;
    private View homePage;
    private View selfPage;
    private MainHandler mainHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        homePage = findViewById(R.id.home_page);
        selfPage = findViewById(R.id.self_page);
        LayoutInflater inflater = LayoutInflater.from(this);
        MainClickHandler clickHandler = new MainClickHandler(this);
        ViewGroup games = (ViewGroup) findViewById(R.id.home_games);
        for (int[] game : GAMES) {
            // Each GAMES row gives the icon resource in column 0 and the lottery id in column 1,
            // which becomes the entry's tag value; inflating with attachToRoot false and adding
            // afterwards keeps the parent's layout params.
            HomeGameBinding binding = HomeGameBinding.bind(inflater.inflate(R.layout.include_home_game, games, false), null);
            binding.setPresenter(clickHandler);
            binding.setIcon(getResources().getDrawable(game[0]));
            binding.setTagValue(game[1]);
            games.addView(binding.getRoot());
        }
        // mainHandler must be assigned before the addSelfItem calls below, because addSelfItem
        // reads the field when binding each item.
        mainHandler = new MainHandler(this);
        ViewGroup self = (ViewGroup) findViewById(R.id.self_items);
        IncludeSelfTopBinding top = IncludeSelfTopBinding.bind(inflater.inflate(R.layout.include_self_top, self, false), null);
        top.setHandler(mainHandler);
        self.addView(top.getRoot());
        addSelfItem(self, MainHandler.ITEM_RECHARGE, R.drawable.ic_recharge, R.string.recharge);
        addSelfItem(self, MainHandler.ITEM_LUCKY_DRAW, R.drawable.ic_lucky_draw, R.string.lucky_draw);
        addSelfItem(self, MainHandler.ITEM_MEMBER_INFO, R.drawable.ic_member_info, R.string.member_info);
        addSelfItem(self, MainHandler.ITEM_MEMBER_PROFIT, R.drawable.ic_member_profit, R.string.member_profit);
        addSelfItem(self, MainHandler.ITEM_PROFIT_RECORD, R.drawable.ic_profit_record, R.string.profit_record);
        addSelfItem(self, MainHandler.ITEM_SETTINGS, R.drawable.ic_settings, R.string.settings);
        tableView = (MainTableView) findViewById(R.id.table_view);
        // Tabs are added in order, so position 0 is home and 1 is self, matching onTableSelected.
        tableView.addItem(R.string.tab_home, R.drawable.tab_home);
        tableView.addItem(R.string.tab_self, R.drawable.tab_self);
        tableView.setOnTableSelectListener(this);
        ChatService.getInstance().showFloat();
    }

    /**
     * Inflates one menu row, gives it the shared mainHandler and its tag, resolves the icon and
     * string resources and appends it to parent, so rows appear in call order.
     */
    private void addSelfItem(ViewGroup parent, int tag, int icon, int text) {
        IncludeSelfItemBinding item = IncludeSelfItemBinding.bind(
                LayoutInflater.from(this).inflate(R.layout.include_self_item, parent, false), null);
        item.setHandler(mainHandler);
        item.setTag(tag);
        item.setIcon(getResources().getDrawable(icon));
        item.setText(getString(text));
        parent.addView(item.getRoot());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only refreshed when someone is logged in; the result replaces the held user, which
        // notifies UserManager's observers.
        if (UserManager.getInstance().getUser() != null) {
            UserManager.getInstance().refreshUser(new JsonCallback<User>() {
                @Override
                public void onSuccess(int what, User json) {
                    UserManager.getInstance().setUser(json.getResult());
                }
            });
        }
    }

    @Override
    public void onTableSelected(int position) {
        // Any position other than 0 or 1 hides both pages.
        homePage.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        selfPage.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    /** 我的页面是否打开 */
    public boolean isSideMenuOpen() {
        return selfPage.getVisibility() == View.VISIBLE;
    }

    /** 退出登录后回到首页 */
    public void resetPage() {
        tableView.setFouceAt(0);
    }
}
