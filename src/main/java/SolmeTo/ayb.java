package SolmeTo;

/**
 * A grant built around another: it is for the given role and user and asks the inner grant.
 */
final class ayb extends thd {

	final thd grant;

	ayb(atc who, thd grant) {
		super(who.role, who.userId);
		this.grant = grant;
	}

	@Override
	void a(int protocol) {
		grant.a(protocol);
	}

	@Override
	void a(atc conn) {
		grant.a(conn);
	}

	@Override
	boolean b(atc conn) throws Exception {
		return grant.b(conn);
	}

	@Override
	thd a() {
		return new ayb(c(), this);
	}
}
