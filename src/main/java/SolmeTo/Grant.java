/*
 * Builds its Principal from the role and user once, in the constructor, and returns it from
 * getPrincipal. Subclasses decide authorization and how a grant is wrapped. setProtocol and
 * setConnection only inform the grant, while isAuthorized gives the answer and may throw.
 */
package SolmeTo;

/**
 * A grant of a role to a user, which a connection asks whether it is authorized.
 */
abstract class Grant {

	private final Principal who;

	Grant(String role, String userId) {
		this.who = new Principal(role, userId);
	}

	/** Told the protocol the grant is used with. */
	abstract void setProtocol(int protocol);

	/** Told the connection the grant is used on. */
	abstract void setConnection(Principal conn);

	/** Whether the connection is authorized. */
	abstract boolean isAuthorized(Principal conn) throws Exception;

	/** A new grant built around this one. */
	abstract Grant wrap();

	/** Who the grant is for: its role and user. */
	Principal getPrincipal() {
		return who;
	}
}
