/*
 * Stand-in for the Google sign-in service: signs in a Google account of the device and answers its profile
 * (id, first and last name, picture URL) from the sign-in settings (see SignInSettings). No network.
 */
package signin;

import java.util.Properties;

public final class GoogleSignIn {

	private final String id, firstName, lastName, email, pictureUrl;

	private GoogleSignIn(String id, String firstName, String lastName, String email, String pictureUrl) {
		this.id = id;
		this.firstName = firstName;
		this.lastName = lastName;
		this.email = email;
		this.pictureUrl = pictureUrl;
	}

	/** Signs in the device account with this email; null when the service knows no such account. */
	public static GoogleSignIn signIn(String email) {
		Properties accounts = SignInSettings.load();
		String key = "google." + email + ".";
		String id = accounts.getProperty(key + "id");
		if (id == null) {
			return null;
		}
		return new GoogleSignIn(id, accounts.getProperty(key + "first_name", ""), accounts.getProperty(key + "last_name", ""),
				email, accounts.getProperty(key + "picture", ""));
	}

	public String getId() {
		return id;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getEmail() {
		return email;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}
}
