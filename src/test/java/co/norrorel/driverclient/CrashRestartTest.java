package co.norrorel.driverclient;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import co.norrorel.driverclient.modules.bankpicker.BankPickerActivity;
import co.norrorel.driverclient.modules.portal.PortalActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J34: an uncaught exception reaches the app's CrashHandler (behind Umeng's, which passes it on), which
 * hands it to App.report. App's
 * System.exit(2) would end the test JVM; Robolectric intercepts it (a no-op) once App is an
 * instrumented class, which also puts App's clock on Robolectric's SystemClock.
 */
@RunWith(CrashRestartTest.ExitIntercepted.class)
public class CrashRestartTest {

    /** Robolectric's runner with App instrumented and its call of System.exit intercepted. */
    public static class ExitIntercepted extends RobolectricTestRunner {
        public ExitIntercepted(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .addInstrumentedClass(App.class.getName())
                    .addInterceptedMethod(new MethodRef("java.lang.System", "exit"))
                    .build();
        }
    }

    /** An exception no code catches, on a thread of its own: the JVM hands it to the default handler. */
    private ShadowAlarmManager.ScheduledAlarm crash(AlarmManager alarms) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        thread.start();
        thread.join();
        // Takes the alarm off the list, as if it had gone off.
        return shadowOf(alarms).getNextScheduledAlarm();
    }

    @Test
    public void crashClosesTheScreensAndRestartsThePortalOncePer15Seconds() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        BankPickerActivity screen = Robolectric.buildActivity(BankPickerActivity.class).setup().get();
        // App's clock starts near 0 here (a device's is the date): the app has been up 20 s.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));

        ShadowAlarmManager.ScheduledAlarm alarm = crash(alarms);
        assertTrue(screen.isFinishing());
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(ShadowSystem.currentTimeMillis() + 100, alarm.getTriggerAtMs());
        alarm.operation.send();
        assertEquals(PortalActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Another crash 15 s later is not restarted; one more than 15 s after that is.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(15));
        assertNull(crash(alarms));
        ShadowSystemClock.advanceBy(Duration.ofMillis(15001));
        assertNotNull(crash(alarms));
    }
}
