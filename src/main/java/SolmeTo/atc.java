package SolmeTo;

/**
 * The connection that asks a grant: who it is, by role and user.
 */
class atc {

	final String role;
	final String userId;

	atc(String role, String userId) {
		this.role = role;
		this.userId = userId;
	}
}
