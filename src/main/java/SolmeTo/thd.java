package SolmeTo;

/**
 * A grant of a role to a user, which a connection asks whether it is authorized.
 */
abstract class thd {

	private final atc who;

	thd(String role, String userId) {
		this.who = new atc(role, userId);
	}

	/** Told the protocol the grant is used with. */
	abstract void a(int protocol);

	/** Told the connection the grant is used on. */
	abstract void a(atc conn);

	/** Whether the connection is authorized. */
	abstract boolean b(atc conn) throws Exception;

	/** A new grant built around this one. */
	abstract thd a();

	/** Who the grant is for: its role and user. */
	atc c() {
		return who;
	}
}
