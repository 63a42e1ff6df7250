/*
 * Checks that a grant authorizes only a principal matching both its role and its user, and that
 * wrapping or cloning yields a fresh WrappedGrant around the same grant that gives the same
 * answers.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AdminGrantTest {

	final AdminGrant grant = new AdminGrant("u1");

	@Test
	void authorizesOnlyTheGrantsUserWithItsRole() throws Exception {
		assertTrue(grant.isAuthorized(grant.getPrincipal()));
		assertFalse(grant.isAuthorized(new Principal(grant.getPrincipal().role, "u2")));
		assertFalse(grant.isAuthorized(new Principal("other", "u1")));
	}

	@Test
	void wrapAndCloneBuildANewGrantAroundThisOne() throws Exception {
		for (Object built : new Object[] { grant.wrap(), grant.clone() }) {
			WrappedGrant around = (WrappedGrant) built;
			assertSame(grant, around.grant);
			assertTrue(around.isAuthorized(grant.getPrincipal()));
			assertFalse(around.isAuthorized(new Principal(grant.getPrincipal().role, "u2")));
		}
		// Each wrap call builds a new wrapper rather than returning a cached one.
		assertNotSame(grant.wrap(), grant.wrap());
	}
}
