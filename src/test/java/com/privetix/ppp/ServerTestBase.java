package com.privetix.ppp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the tests that run against the server replacement (stubs/stubserver): starts it
 * in-process once per JVM on a free port, gives it back its seeded state before each test and
 * points the app's ApiUrls at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

	/** Login password of the users made by {@link #loggedInUser(String)}. */
	protected static final String PASSWORD = "abc123";

	private static StubServer server;
	private static int phones;

	/** The server replacement, for test-only calls (deposit, markRechargePaid, lastSms, ...). */
	protected static synchronized StubServer server() {
		if (server == null) {
			try {
				server = new StubServer();
				server.start(0);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return server;
	}

	@Before
	public void pointAppAtServer() {
		server().reset();
		ApiUrls.getInstance().setBaseUrl("http://localhost:" + server().port() + "/");
	}

	/**
	 * Lets this test's background work end while its screens still exist: the SMS countdowns
	 * (ProgressTask) read the simulated clock, so it is moved past them; else they would post to
	 * the main looper of later tests.
	 */
	@After
	public void settle() throws InterruptedException {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		main.idleFor(Duration.ofMinutes(2));
		if (AppUtils.FULL_TASK_EXECUTOR instanceof ThreadPoolExecutor) {
			ThreadPoolExecutor pool = (ThreadPoolExecutor) AppUtils.FULL_TASK_EXECUTOR;
			for (int i = 0; i < 150 && pool.getActiveCount() > 0; i++) {
				Thread.sleep(10);
			}
		}
		main.idle();
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** A phone number not used before in this JVM. */
	protected static synchronized String newPhone() {
		return String.format("1390000%04d", ++phones);
	}

	/** Registers the phone on the server and logs it in on the phone, as LoginHandler does; returns the user id. */
	protected String loggedInUser(String phone) {
		String userId = server().registerUser(phone, PASSWORD, null);
		Context context = context();
		AppUtils.setUser(context, phone);
		AppUtils.setLoginPassword(context, PASSWORD, true);
		AppUtils.setUserId(context, userId);
		AppUtils.setUserName(context, server().user(userId).get("user_name"));
		return userId;
	}

	/**
	 * Runs the main looper (and the clock, 100 ms a turn, so delayed posts come due) while the
	 * background tasks talk to the server, until the condition holds; fails after about 10 s.
	 */
	protected void waitUntil(BooleanSupplier condition) {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 1000; i++) {
			main.idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				break;
			}
			main.idleFor(Duration.ofMillis(100));
		}
		fail("condition not met within 10 s");
	}
}
