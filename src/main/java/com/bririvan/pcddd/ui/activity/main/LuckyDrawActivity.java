/*
 * Runs a twelve-sector prize wheel whose outcome the server fixes before the user spins. Each
 * resume fetches the pending gift into prize. A type 2 gift opens the prize dialog at once, while
 * other gifts wait for OnStart, which animates the wheel for three seconds to a sector of the
 * gift's level. When the animation ends the draw is reported, a successful reply opens the dialog,
 * and confirming it claims the gift and, a second later, opens its details screen. prize is shared
 * by all these steps, and prizeTip, taken from the description reply, is shown in the dialog.
 */
package com.bririvan.pcddd.ui.activity.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.net.JsonCallback;
import com.bririvan.pcddd.net.UserManager;
import com.bririvan.pcddd.bean.base.BaseJson;
import com.bririvan.pcddd.bean.settings.Gift;
import com.bririvan.pcddd.bean.settings.LuckydrawDescription;
import com.bririvan.pcddd.databinding.ActivityLuckyDrawBinding;
import com.bririvan.pcddd.ui.base.BaseActivity;
import com.bririvan.pcddd.ui.widget.dialog.prize.PrizeDialog;
import com.bririvan.pcddd.ui.widget.listener.ActionCallback;
import com.bririvan.pcddd.util.ClickUtils;
import com.bririvan.pcddd.util.StringUtils;

import java.util.Random;

public class LuckyDrawActivity extends BaseActivity {

    private ActivityLuckyDrawBinding binding;
    private String prizeTip;
    private ObjectAnimator rotateAnimator;

    /**
     * Maps each prize level (index level-1) to the wheel sectors that show it. The sector numbers
     * 0 to 11 each appear once, so level 1 can land in five sectors and levels 4 and 5 in just
     * one.
     */
    private int[][] levelSlots = new int[][]{
            {1, 3, 6, 8, 11}, {0, 5, 9}, {2, 10}, {7}, {4}
    };
    /**
     * Dialog labels indexed by level-1, so showPrizeDialog needs a level from 1 to 5.
     */
    private String[] packetNames = new String[]{
            "一星红包", "二星红包", "三星红包", "四星红包", "五星红包"
    };

    private Random random = new Random();

    private int sectorCount = 12;
    /**
     * 360 / 12 gives 30 degrees per sector.
     */
    private int sectorAngle = 360 / sectorCount;

    /**
     * Start angle of the next spin. spin stores the landing angle without the four added turns,
     * which is the same visual position because 1440 is a multiple of 360.
     */
    private int currentAngle = 0;

    /**
     * Reply to drawGift, which is sent when the spin animation ends; a flag of 1 shows the dialog
     * for the same prize.
     */
    private JsonCallback<BaseJson> drawCallback = new JsonCallback<BaseJson>() {
        @Override
        public void onSuccess(int what, BaseJson model) {
            if (model.getFlag() == 1)
                showPrizeDialog();
        }

        @Override
        public void onError(int what) {
            binding.setSilent(false);
        }
    };
    /**
     * Reply to receiveGift from the dialog's confirm button. On flag 1 it waits one second, closes
     * the dialog and opens the details screen with the prize under "data".
     */
    private JsonCallback<BaseJson> claimCallback = new JsonCallback<BaseJson>() {
        @Override
        public void onSuccess(int what, BaseJson model) {
            if (model.getFlag() == 1) {
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (prizeDialog != null) prizeDialog.closeDialog();
                        Intent intent = new Intent(LuckyDrawActivity.this, GiftDetailsActivity.class);
                        intent.putExtra("data", prize);
                        startActivity(intent);
                    }
                }, 1000);
            }
        }

        @Override
        public void onError(int what) {
            binding.setSilent(false);
        }
    };
    /**
     * Only an enabled reply with flag 1 and at least one gift changes state, and only the first
     * gift is used. Type 2 skips the wheel and opens the dialog; other types wait for OnStart.
     */
    private JsonCallback<Gift> giftCallback = new JsonCallback<Gift>() {
        @Override
        public void onSuccess(int what, Gift model) {
            if (model.getEnabled() != 0) {
                if (model.getFlag() == 1) {
                    if (model.getGifts().size() > 0) {
                        prize = model.getGifts().get(0);
                        if (prize.getType() == 2)
                            showPrizeDialog();
                        else
                            binding.setSilent(true);
                    }
                }
            }
        }

        @Override
        public void onError(int what) {
            binding.setSilent(false);
        }
    };
    private JsonCallback<LuckydrawDescription> descriptionCallback = new JsonCallback<LuckydrawDescription>() {
        @Override
        public void onSuccess(int what, LuckydrawDescription model) {
            if (model.getFlag() == 1) {
                // The first entry is the on-screen description and the second becomes the dialog
                // tip; the second is read only when the first is non-empty.
                String text = model.getDatas().get(0).getContent();
                if (!StringUtils.isEmpty(text)) {
                    prizeTip = model.getDatas().get(1).getContent();
                    binding.descriptionText.setText(text);
                    binding.descriptionText.setGravity(Gravity.LEFT);
                }
            }
        }

        @Override
        public void onError(int what) {
            binding.setSilent(false);
        }
    };
    private PrizeDialog prizeDialog;
    private Gift.GiftsBean prize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lucky_draw);
        binding.setActivity(this);
        // The description is requested once per creation, while the gift is requested on every
        // resume.
        UserManager.getInstance().getLuckyDrawDescription(descriptionCallback);

        // Start and end values are both 0 here; spin sets the real values before each start.
        rotateAnimator = ObjectAnimator.ofFloat(binding.wheel, "rotation", 0, 0);
        rotateAnimator.setDuration(3000);
        rotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Runs once per finished spin and reads the prize set by giftCallback; a gift id
                // of 0 or less sends no draw request.
                final int giftId = prize.getGiftid();
                if (giftId > 0)
                    UserManager.getInstance().drawGift(giftId, drawCallback);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here refreshes the prize whenever the screen comes back, for example after
        // the details screen opened by claimCallback.
        UserManager.getInstance().getGift(giftCallback);
    }

    public void showPrizeDialog() {
        // Called from network replies that can arrive after the activity is gone, so it returns
        // early in that case.
        if (isDestroyed()) return;
        int level = prize.getLevel();
        final int giftId = prize.getGiftid();
        // Level and gift id must both be positive, otherwise no dialog is shown.
        if (level > 0 && giftId > 0) {
            if (prizeDialog == null)
                prizeDialog = new PrizeDialog(this);
            prizeDialog.setPrizeName(prize.getName());
            prizeDialog.setPrizeLevel(packetNames[level - 1] + ", 金额随机");
            prizeDialog.setTip(prizeTip);
            prizeDialog.show();
            // The listener captures this prize's gift id. The dialog instance is reused, so each
            // showing replaces the previous listener.
            prizeDialog.setOnConfirmListener(new ActionCallback() {
                @Override
                public void onAction(Object message) {
                    UserManager.getInstance().receiveGift(giftId, claimCallback);
                }
            });
        }
    }

    public void drawRecord(View view) {
        if (ClickUtils.isFastClick()) return;
        startActivity(new Intent(this, LuckydrawRecordActivity.class));
    }

    public void OnStart(View view) {
        // Needs a prize from giftCallback. Levels outside 1 to 5 are ignored because they have no
        // entry in levelSlots.
        if (ClickUtils.isFastClick() || prize == null || isDestroyed()) return;
        int level = prize.getLevel();
        if (level > 0 && level < 6) {
            binding.setSilent(false);
            spin(level);
        }
    }

    // Stops the wheel inside a random sector matching the prize level, after four full turns
    private void spin(int level) {
        int[] slots = levelSlots[level - 1];
        // Picks one of the level's sectors uniformly, for example sector 2 or 10 for level 3.
        int slot = slots[random.nextInt(slots.length)];
        // A 5 degree margin on each side keeps the pointer off the sector borders: sector 4 spans
        // 120 to 150, so the band is 125 to 145.
        int startAngle = sectorAngle * (slot) + 5;
        int endAngle = sectorAngle * slot + sectorAngle - 5;
        // The remainder is 0 to 20 because sectorAngle - 9 is 21. For sector 4, nextInt(145) % 21
        // plus 125 gives 125 to 145.
        int angle = startAngle + random.nextInt(endAngle) % (sectorAngle - 9);
        // Animates from the previous landing angle to four turns plus the new angle.
        rotateAnimator.setFloatValues(currentAngle, 360 * 4 + angle);
        currentAngle = angle;
        rotateAnimator.start();
    }
}
