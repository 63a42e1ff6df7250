package SolmeTo;

final class AdminGrant extends thd {

	private final zsc authorizer;

	public AdminGrant(String userId) {
		super("admin", userId);
		this.authorizer = new tqb(c());
	}

	@Override
	public void a(int protocol) {
	}

	@Override
	public void a(atc conn) {
	}

	@Override
	public boolean b(atc conn) throws Exception {
		return authorizer.a(conn) == ysc.YES;
	}

	@Override
	public thd a() {
		return new ayb(c(), this);
	}

	/**
	 * A clone is a new ayb built from a() around this grant, not a field copy.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return a();
	}

}
