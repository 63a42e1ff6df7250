/*
 * A fixed pair of role and user id that PrincipalAuthorizer compares.
 */
package SolmeTo;

/**
 * The connection that asks a grant: who it is, by role and user.
 */
class Principal {

	final String role;
	final String userId;

	Principal(String role, String userId) {
		this.role = role;
		this.userId = userId;
	}
}
