/*
 * Exercises the TriggerMemory activity under Robolectric by pressing its buttons and reading back,
 * by reflection, the static EVENT_LEVEL state and the activity's current mMediaPlayer. The
 * sequence runs from idle level 1 to 2 on button1, to 3 on button2 (belt) or button5 (maximum),
 * and to 4 on button3 (flip) or button4 (maximum shot), while cancel returns to 1. Each test
 * checks the sound resource, its playing and looping flags and each button's drawable. Chained
 * sounds are advanced by firing the player's completion listener by hand.
 */
package unknown.anddev.rider.trigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TriggerMemoryTest {
    /**
     * Kept, not only the activity, so tests can drive pause, stop and destroy and so reopen can
     * build a fresh activity.
     */
    private ActivityController<TriggerMemory> controller;
    private TriggerMemory activity;

    @Before
    public void launchAtIdle() {
        // The state is static and outlives an activity: every test starts from idle.
        ReflectionHelpers.setStaticField(TriggerMemory.class, "EVENT_LEVEL", 1);
        // Cleared too, since cancel is checked to reset EVENT_BELT and a belt or maximum run left
        // over from another test would change which presses are honoured.
        ReflectionHelpers.setStaticField(TriggerMemory.class, "EVENT_BELT", false);
        ReflectionHelpers.setStaticField(TriggerMemory.class, "EVENT_MAGNUM", false);
        // Gives every media source a 500 ms length and no preparation delay, so players the
        // activity creates from raw resources can start at once in the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        controller = Robolectric.buildActivity(TriggerMemory.class).setup();
        activity = controller.get();
    }

    private void press(int id) {
        activity.findViewById(id).performClick();
    }

    private MediaPlayer player() {
        // The activity swaps this field on most presses, so tests keep earlier references and
        // compare identity to tell whether a press was honoured.
        return ReflectionHelpers.getField(activity, "mMediaPlayer");
    }

    /** Ends the sound that plays now, as the host's player does when it reaches the end. */
    private void finishSound() {
        // Fires the listener the activity registered, which is the only way a chained sound moves
        // on to the next one here.
        shadowOf(player()).invokeCompletionListener();
    }

    private int level() {
        return ReflectionHelpers.<Integer>getStaticField(TriggerMemory.class, "EVENT_LEVEL");
    }

    private void assertPlays(int sound, boolean looping) {
        assertEquals(sound, shadowOf(player()).getSourceResId());
        assertTrue(player().isPlaying());
        assertEquals(looping, player().isLooping());
    }

    /** Pairs of a button's id and the drawable it shows. */
    private void assertLooks(int... idsAndLooks) {
        // Steps by two over id and drawable pairs, so an odd count would read past the end.
        for (int i = 0; i < idsAndLooks.length; i += 2) {
            ImageButton button = activity.findViewById(idsAndLooks[i]);
            // The button's resource entry name is the failure message, so a mismatch names the
            // button.
            assertEquals(activity.getResources().getResourceEntryName(idsAndLooks[i]),
                    idsAndLooks[i + 1], shadowOf(button.getDrawable()).getCreatedFromResId());
        }
    }

    private void assertIdleLooks() {
        // At idle only button1 and button4 show their "a" drawables and every other button shows
        // "h".
        assertLooks(R.id.button1, R.drawable.btn_01a, R.id.button2, R.drawable.btn_02h,
                R.id.button3, R.drawable.btn_03h, R.id.button4, R.drawable.btn_04a,
                R.id.button5, R.drawable.btn_05h, R.id.btn_cancel, R.drawable.btn_06h);
    }

    @Test
    public void opensWithIdleButtonsTitleAndBanner() {
        assertIdleLooks();
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
        LinearLayout banner = activity.findViewById(R.id.linearLayout5);
        // The activity is expected to add the ad view as the banner layout's first child.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void button1StartsTheSequence() {
        press(R.id.button1);
        assertEquals(2, level());
        assertPlays(R.raw.trigger_sound, false);
        assertLooks(R.id.button1, R.drawable.btn_01h, R.id.button2, R.drawable.btn_02a,
                R.id.button5, R.drawable.btn_05a, R.id.btn_cancel, R.drawable.btn_06a);
    }

    @Test
    public void beltSlotPlaysSlotThenLoopsHold() {
        press(R.id.button1);
        press(R.id.button2);
        assertEquals(3, level());
        assertPlays(R.raw.trigger_beltslot_slot, false);
        assertLooks(R.id.button2, R.drawable.btn_02h, R.id.button4, R.drawable.btn_04h,
                R.id.button5, R.drawable.btn_05h, R.id.button3, R.drawable.btn_03a);
        // One completion takes the one-shot slot sound to the looping hold sound.
        finishSound();
        assertPlays(R.raw.trigger_beltslot_hold, true);
    }

    @Test
    public void beltFlipStopsHoldAndPlaysFlip() {
        press(R.id.button1);
        press(R.id.button2);
        finishSound();
        // Held before the press replaces the field, so the old player can be checked for release.
        MediaPlayer hold = player();
        press(R.id.button3);
        // END is the shadow state after release, so the hold loop is not left running.
        assertEquals(State.END, shadowOf(hold).getState());
        assertEquals(4, level());
        assertPlays(R.raw.trigger_beltslot_flip, false);
        assertLooks(R.id.button3, R.drawable.btn_03h, R.id.button4, R.drawable.btn_04a);
    }

    @Test
    public void maximumSlotPlaysSlotChargeThenLoopsHold() {
        press(R.id.button1);
        press(R.id.button5);
        assertEquals(3, level());
        assertPlays(R.raw.trigger_maximum_slot, false);
        assertLooks(R.id.button4, R.drawable.btn_04m, R.id.button2, R.drawable.btn_02h,
                R.id.button5, R.drawable.btn_05h);
        // Two completions are needed here: slot, then charge, then the looping hold.
        finishSound();
        assertPlays(R.raw.trigger_maximum_charge, false);
        finishSound();
        assertPlays(R.raw.trigger_maximum_hold, true);
    }

    @Test
    public void plainShotPlaysAtIdleAndLeavesTheState() {
        press(R.id.button4);
        assertEquals(1, level());
        assertPlays(R.raw.trigger_magnum_shot, false);
        assertIdleLooks();
        // The shot leaves level 1 unchanged, so a second press plays again and replaces this
        // player; its completion firing afterwards must still leave it released.
        MediaPlayer first = player();
        press(R.id.button4);
        shadowOf(first).invokeCompletionListener();
        assertEquals(State.END, shadowOf(first).getState());
    }

    @Test
    public void maximumShotStopsHoldAndEndsTheSequence() {
        press(R.id.button1);
        press(R.id.button5);
        finishSound();
        finishSound();
        MediaPlayer hold = player();
        press(R.id.button4);
        assertEquals(State.END, shadowOf(hold).getState());
        assertEquals(4, level());
        assertPlays(R.raw.trigger_maximum_shot, false);
        assertLooks(R.id.button4, R.drawable.btn_04a);
        // At level 4 button4 plays the plain magnum shot rather than the maximum shot.
        press(R.id.button4);
        assertPlays(R.raw.trigger_magnum_shot, false);
    }

    @Test
    public void cancelStopsTheSoundAndReturnsToIdle() {
        press(R.id.button1);
        press(R.id.button2);
        MediaPlayer slot = player();
        press(R.id.btn_cancel);
        assertEquals(State.END, shadowOf(slot).getState());
        assertEquals(1, level());
        // Cancel clears the belt flag as well as the level.
        assertFalse(ReflectionHelpers.<Boolean>getStaticField(TriggerMemory.class, "EVENT_BELT"));
        assertPlays(R.raw.trigger_beltslot_off, false);
        assertIdleLooks();
    }

    @Test
    public void closeReleasesThePlayer() {
        press(R.id.button1);
        MediaPlayer playing = player();
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(playing).getState());
        // Destroy must release the player and also null the field.
        assertNull(player());
    }

    private void reopen() {
        // Static state outlives the destroyed activity, so the new one resumes mid-sequence.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(TriggerMemory.class).setup();
        activity = controller.get();
    }

    @Test
    public void reopenedAboveIdleStillFlipsCancelsAndShoots() {
        press(R.id.button1);
        press(R.id.button2);
        reopen();
        press(R.id.button3);
        assertEquals(4, level());
        assertPlays(R.raw.trigger_beltslot_flip, false);
        reopen();
        press(R.id.btn_cancel);
        assertEquals(1, level());
        assertPlays(R.raw.trigger_beltslot_off, false);
        press(R.id.button1);
        press(R.id.button5);
        reopen();
        press(R.id.button4);
        assertEquals(4, level());
        assertPlays(R.raw.trigger_maximum_shot, false);
    }

    @Test
    public void pressesOutOfTurnAreIgnored() {
        // At level 1 only button1 and button4 are honoured, and none of these presses creates a
        // player.
        press(R.id.button2);
        press(R.id.btn_cancel);
        press(R.id.button5);
        assertEquals(1, level());
        assertNull(player());
        assertIdleLooks();

        press(R.id.button1);
        MediaPlayer start = player();
        // A repeated button1 at level 2 is ignored, and assertSame shows no new player was made.
        press(R.id.button1);
        assertSame(start, player());
        assertEquals(2, level());

        press(R.id.button5);
        MediaPlayer maximum = player();
        // During a maximum run the belt buttons do nothing.
        press(R.id.button3);
        press(R.id.button2);
        assertSame(maximum, player());
        assertEquals(3, level());

        press(R.id.btn_cancel);
        press(R.id.button1);
        press(R.id.button2);
        MediaPlayer belt = player();
        // During a belt run at level 3 button4 is ignored and keeps its "h" drawable.
        press(R.id.button4);
        assertSame(belt, player());
        assertEquals(3, level());
        assertLooks(R.id.button4, R.drawable.btn_04h);
    }
}
