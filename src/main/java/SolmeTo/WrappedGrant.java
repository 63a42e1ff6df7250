/*
 * Takes its role and user from the principal but forwards protocol, connection and authorization
 * to the inner grant.
 */
package SolmeTo;

/**
 * A grant built around another: it is for the given role and user and asks the inner grant.
 */
final class WrappedGrant extends Grant {

	final Grant grant;

	WrappedGrant(Principal who, Grant grant) {
		super(who.role, who.userId);
		this.grant = grant;
	}

	@Override
	void setProtocol(int protocol) {
		grant.setProtocol(protocol);
	}

	@Override
	void setConnection(Principal conn) {
		grant.setConnection(conn);
	}

	@Override
	boolean isAuthorized(Principal conn) throws Exception {
		return grant.isAuthorized(conn);
	}

	@Override
	Grant wrap() {
		// Wrapping again nests this wrapper inside a new one for the same principal.
		return new WrappedGrant(getPrincipal(), this);
	}
}
