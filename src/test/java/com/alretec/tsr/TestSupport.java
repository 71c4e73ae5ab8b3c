package com.alretec.tsr;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Looper;

import com.alretec.tsr.apputils.SharedPref;
import com.alretec.tsr.webservices.WebService;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Shared by the tests: the backend stand-in behind the JVM proxy setting, and fresh app state. */
public final class TestSupport {

	private static BackendServer server;
	private static final AtomicInteger users = new AtomicInteger();

	private TestSupport() {
	}

	/** Starts the backend stand-in once, reached by the app's own URLs through the proxy setting. */
	public static synchronized void startBackend() {
		if (server == null) {
			server = BackendServer.start(0);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
		}
		// the app keeps its preferences behind a singleton that outlives each test's application
		try {
			Field field = SharedPref.class.getDeclaredField("mSharedPref");
			field.setAccessible(true);
			field.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		WebService.jsonStatus = 0;
	}

	/** Registers and logs in a new user through WebService and stores its id as the app does. */
	public static String loggedInUser() {
		String email = "rider" + System.nanoTime() + users.incrementAndGet() + "@example.com";
		WebService.registration("Anna", "Rider", email, "secret1", "secret1");
		WebService.loginUser(email, "secret1");
		SharedPref.getInstance(RuntimeEnvironment.getApplication()).setUserIdInPref(WebService.UserId);
		return WebService.UserId;
	}

	/** Runs the main looper until the condition holds, while background tasks and the server work. */
	public static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 1500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		fail("condition not met in time");
	}

	/** Waits until the AsyncTasks started so far are done, then runs what they handed to the main thread. */
	public static void awaitBackgroundTasks() {
		CountDownLatch done = new CountDownLatch(1);
		// tasks run one after another on this executor, so this runs after those started before it
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		try {
			if (!done.await(15, TimeUnit.SECONDS)) {
				fail("background tasks not done in time");
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The message of the newest dialog that is showing, or null. */
	public static String dialogMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (!(dialog instanceof AlertDialog) || dialog instanceof ProgressDialog || !dialog.isShowing()) {
			return null;
		}
		CharSequence message = shadowOf((AlertDialog) dialog).getMessage();
		return message == null ? null : message.toString();
	}

	/** Waits for the newest showing dialog's message. */
	public static String awaitDialogMessage() {
		waitFor(() -> dialogMessage() != null);
		return dialogMessage();
	}
}
