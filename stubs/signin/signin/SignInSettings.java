/*
 * Stand-in for the sign-in services (Facebook, Google): their accounts, read from a small settings file,
 * stubs/signin/accounts.properties or the file named by the system property signin.accounts. No network.
 */
package signin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class SignInSettings {

	private SignInSettings() {
	}

	/** The accounts as the file holds them now; empty when there is no file. */
	public static Properties load() {
		Properties accounts = new Properties();
		try (InputStream in = new FileInputStream(System.getProperty("signin.accounts", "stubs/signin/accounts.properties"))) {
			accounts.load(in);
		} catch (IOException e) {
			System.err.println("sign-in stand-in: no accounts file: " + e.getMessage());
		}
		return accounts;
	}
}
