/*
 * Grants access to exactly one principal: authorize answers YES only when both the role and the
 * user id equal the stored ones, compared case-sensitively, and NO otherwise.
 */
package SolmeTo;

/**
 * Authorizes a connection that is the given user with the given role.
 */
final class PrincipalAuthorizer implements Authorizer {

	private final Principal who;

	PrincipalAuthorizer(Principal who) {
		this.who = who;
	}

	@Override
	public Authorization authorize(Principal conn) {
		return who.role.equals(conn.role) && who.userId.equals(conn.userId) ? Authorization.YES : Authorization.NO;
	}
}
