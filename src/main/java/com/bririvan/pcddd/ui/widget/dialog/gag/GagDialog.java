/*
 * Owner action box for one room member. The ban button sends a ban notice right away. The mute
 * button first checks duration and reason, records the mute through UserManager.setGag and, when
 * the server answers flag 1, sends a mute notice. Either notice is added to the local message list
 * through the adapter and the dialog closes. A mute answer with another flag leaves the dialog
 * open.
 */
package com.bririvan.pcddd.ui.widget.dialog.gag;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.bean.base.BaseJson;
import com.bririvan.pcddd.bean.chat.IMMessage;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.net.im.XmppClient;
import com.bririvan.pcddd.ui.adapter.chat.MessageAdapter;
import com.bririvan.pcddd.util.ClickUtils;
import com.bririvan.pcddd.util.ToastUtil;

/**
 * 房主对房间成员的操作框: 按时长(小时)及理由禁言, 或封禁; 成功后通知房间, 通知也显示在自己的消息列表
 */
public class GagDialog extends Dialog implements View.OnClickListener {
    private final XmppClient client;
    private final MessageAdapter adapter;
    private final IMMessage member;
    private final EditText durationInput;
    private final EditText reasonInput;

    public GagDialog(Context context, XmppClient client, MessageAdapter adapter, IMMessage member) {
        super(context);
        setContentView(R.layout.dialog_gag);
        this.client = client;
        this.adapter = adapter;
        this.member = member;
        ((TextView) findViewById(R.id.gag_name)).setText(member.getNickname());
        durationInput = (EditText) findViewById(R.id.gag_duration);
        reasonInput = (EditText) findViewById(R.id.gag_reason);
        findViewById(R.id.gag_mute).setOnClickListener(this);
        findViewById(R.id.gag_ban).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A second tap within 500 ms of any earlier click is dropped, so one press cannot send two
        // notices.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Ban needs no input, so it skips the checks below.
        if (view.getId() == R.id.gag_ban) {
            showNotice(client.sendBanNotice(member.getMemberid(), member.getNickname()));
            return;
        }
        final String duration = durationInput.getText().toString().trim();
        final String reason = reasonInput.getText().toString().trim();
        if (duration.isEmpty()) {
            ToastUtil.show(R.string.hint_gag_duration_empty);
        } else if (reason.isEmpty()) {
            ToastUtil.show(R.string.hint_gag_reason_empty);
        } else {
            // 禁言结束时间, 秒
            String endtime = String.valueOf(System.currentTimeMillis() / 1000 + Long.parseLong(duration) * 3600);
            UserManager.getInstance().setGag(member.getMemberid(), endtime, reason, true, new JsonCallback<BaseJson>() {
                @Override
                public void onSuccess(int what, BaseJson json) {
                    if (json.getFlag() == 1) {
                        // The notice text uses the hours as typed plus 小时, not the computed end
                        // time.
                        showNotice(client.sendMuteNotice(member.getMemberid(), member.getNickname(), duration + "小时", reason));
                    }
                }
            });
        }
    }

    private void showNotice(IMMessage notice) {
        adapter.showMessage(notice);
        dismiss();
    }
}
