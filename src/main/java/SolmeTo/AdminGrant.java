package SolmeTo;

final class AdminGrant extends Grant {

	private final Authorizer authorizer;

	public AdminGrant(String userId) {
		super("admin", userId);
		this.authorizer = new PrincipalAuthorizer(getPrincipal());
	}

	@Override
	public void setProtocol(int protocol) {
	}

	@Override
	public void setConnection(Principal conn) {
	}

	@Override
	public boolean isAuthorized(Principal conn) throws Exception {
		return authorizer.authorize(conn) == Authorization.YES;
	}

	@Override
	public Grant wrap() {
		return new WrappedGrant(getPrincipal(), this);
	}

	/**
	 * A clone is a new WrappedGrant built from wrap() around this grant, not a field copy.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return wrap();
	}

}
