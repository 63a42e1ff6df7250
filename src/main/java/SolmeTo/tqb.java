package SolmeTo;

/**
 * Authorizes a connection that is the given user with the given role.
 */
final class tqb implements zsc {

	private final atc who;

	tqb(atc who) {
		this.who = who;
	}

	@Override
	public ysc a(atc conn) {
		return who.role.equals(conn.role) && who.userId.equals(conn.userId) ? ysc.YES : ysc.NO;
	}
}
