/*
 * Checks that SampleIterator returns each element of its array in order, the same objects rather
 * than copies, and has no next once past the end.
 */
package Media;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SampleIteratorTest {
	@Test
	void walksEverySampleInOrder() {
		Sample[] samples = { new Sample(1), new Sample(2) };
		SampleIterator iterator = new SampleIterator(samples);
		for (Sample sample : samples) {
			assertTrue(iterator.hasNext());
			assertSame(sample, iterator.next());
		}
		assertFalse(iterator.hasNext());
	}
}
