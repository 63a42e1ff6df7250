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
		assertEquals(sts.issued, out);
		long left = Duration.between(Instant.now(), Instant.parse(out.get("Expiration"))).getSeconds();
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
		assertEquals("3600", sts.lastQuery.get("DurationSeconds"));
		assertFalse(sts.lastQuery.containsKey("SerialNumber") || sts.lastQuery.containsKey("TokenCode"));
	}

	@Test
	void wrongSecretKeyRaisesTheServiceMessage() {
		EngineException e = assertThrows(EngineException.class, () -> run("wrong", "Region", "us-west-2"));
		assertEquals(403, e.getCode());
		assertTrue(e.getMessage().contains("signature we calculated does not match"), e.getMessage());
	}

	@Test
	void regionTextIsNormalised() {
		assertIssued(run("secret/Key+1", "Region", "US_WEST_2"), 3600);
		assertEquals("us-west-2", sts.lastRegion);
	}
}
