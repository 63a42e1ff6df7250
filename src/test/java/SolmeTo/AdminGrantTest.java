package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AdminGrantTest {

	final AdminGrant grant = new AdminGrant("u1");

	@Test
	void authorizesOnlyTheGrantsUserWithItsRole() throws Exception {
		assertTrue(grant.b(grant.c()));
		assertFalse(grant.b(new atc(grant.c().role, "u2")));
		assertFalse(grant.b(new atc("other", "u1")));
	}

	@Test
	void aAndCloneBuildANewGrantAroundThisOne() throws Exception {
		for (Object built : new Object[] { grant.a(), grant.clone() }) {
			ayb around = (ayb) built;
			assertSame(grant, around.grant);
			assertTrue(around.b(grant.c()));
			assertFalse(around.b(new atc(grant.c().role, "u2")));
		}
		assertNotSame(grant.a(), grant.a());
	}
}
