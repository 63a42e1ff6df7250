/*
 * Runs StsSessionTokenAction against the local StsStub and checks the credentials it returns, the
 * query it sends and its errors. One stub serves every test, so lastQuery and lastRegion always
 * hold the request of the run just made.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StsSessionTokenActionTest {

	static StsStub sts;

	@BeforeAll
	static void start() throws Exception {
		sts = new StsStub("secret/Key+1");
		System.setProperty(AwsHelper.DOMAIN_PROPERTY, "aws.test:" + sts.getPort());
	}

	@AfterAll
	static void stop() {
		System.clearProperty(AwsHelper.DOMAIN_PROPERTY);
		sts.close();
	}

	/**
	 * Input comes as name/value pairs after the secret key; the access and secret keys are always
	 * set.
	 */
	static CommandContext run(String secretKey, String... input) {
		DataItem item = new DataItem();
		item.set("AccessKey", "AKIDTEST");
		item.set("SecretKey", secretKey);
		for (int i = 0; i < input.length; i += 2) {
			item.set(input[i], input[i + 1]);
		}
		CommandContext command = new CommandContext(new HashMap<>(), item);
		new StsSessionTokenAction().execute(command);
		return command;
	}

	static void assertIssued(CommandContext command, long seconds) {
		assertEquals(1, command.getOutput().size());
		Map<String, String> out = command.getOutput().get(0).getValues();
		// The action outputs exactly one item, and its values equal the four credentials the stub
		// issued, Expiration included.
		assertEquals(sts.issued, out);
		long left = Duration.between(Instant.now(), Instant.parse(out.get("Expiration"))).getSeconds();
		// Expiration must lie within a minute of now plus the expected duration, to allow for the
		// time the run takes.
		assertTrue(Math.abs(left - seconds) < 60, "expires in " + left);
	}

	@Test
	void returnsTheIssuedCredentialsForTheDurationWithMfa() {
		// the duration's spaces are a harmless slip the action trims
		CommandContext command = run("secret/Key+1", "Region", "us-west-2", "Duration", " 900 ",
				"MfaSerial", "arn:aws:iam::123456789012:mfa/jo doe", "MfaToken", "123456");
		assertIssued(command, 900);
		assertEquals("900", sts.lastQuery.get("DurationSeconds"));
		assertEquals("arn:aws:iam::123456789012:mfa/jo doe", sts.lastQuery.get("SerialNumber"));
		assertEquals("123456", sts.lastQuery.get("TokenCode"));
	}

	@Test
	void lastsAnHourWithoutDurationAndSendsNoMfa() {
		assertIssued(run("secret/Key+1", "Region", "us-east-1"), 3600);
		// The action sends 3600 itself; without it the stub would fall back to 43200.
		assertEquals("3600", sts.lastQuery.get("DurationSeconds"));
		assertFalse(sts.lastQuery.containsKey("SerialNumber") || sts.lastQuery.containsKey("TokenCode"));
	}

	@Test
	void errorsSayWhatFailed() throws Exception {
		EngineException e = assertThrows(EngineException.class, () -> run("wrong", "Region", "us-west-2"));
		// The stub's 403 status becomes the exception code, and its error message becomes the
		// exception message.
		assertEquals(403, e.getCode());
		assertTrue(e.getMessage().startsWith("The request signature we calculated does not match"), e.getMessage());

		int closed;
		// Binding port 0 picks a free port; closing the socket leaves nothing listening there, so
		// the connection must fail.
		try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		System.setProperty(AwsHelper.DOMAIN_PROPERTY, "aws.test:" + closed);
		try {
			e = assertThrows(EngineException.class, () -> run("secret/Key+1"));
			assertTrue(e.getMessage().startsWith("Could not send the request to https://sts.us-east-1.aws.test:" + closed), e.getMessage());
		} finally {
			// Restored in finally so that later tests still reach the stub.
			System.setProperty(AwsHelper.DOMAIN_PROPERTY, "aws.test:" + sts.getPort());
		}
	}

	@Test
	void regionTextIsNormalised() {
		assertIssued(run("secret/Key+1", "Region", "US_WEST_2"), 3600);
		assertEquals("us-west-2", sts.lastRegion);
		// an empty region is unset, as every other empty input is
		assertIssued(run("secret/Key+1", "Region", ""), 3600);
		assertEquals("us-east-1", sts.lastRegion);
	}
}
