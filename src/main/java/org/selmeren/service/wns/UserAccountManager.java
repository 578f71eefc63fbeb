package org.selmeren.service.wns;

/**
 * Interface for user account management. Each WNS implementation should provide
 * method for storing user account, lookup of user's credentials and lookup of
 * user's contacts.
 */
public interface UserAccountManager {
	/**
	 * Stores user account in the given WNS implementation.
	 * 
	 * @param userID
	 *            User identifier.
	 * @param password
	 *            User password.
	 * @param contact
	 *            User's contact.
	 */
	public void saveUser(String userID, String password, String contact);

	/**
	 * Removes user account from the given WNS implementation.
	 * 
	 * @param userID
	 *            User identifier.
	 */
	public void deleteUser(String userID);

	/**
	 * Returns contact for the given user.
	 * 
	 * @param userID
	 *            User identifier.
	 * @return Contact for the given user.
	 */
	public String getContact(String userID);
}
