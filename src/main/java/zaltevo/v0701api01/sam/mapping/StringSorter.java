package zaltevo.v0701api01.sam.mapping;

/**
 * A stable merge sort for arrays of Strings and other objects, which are
 * compared through a CompareInterface.
 */
class StringSorter
	{
	/**
	 * Recursively merge sorts the range lo (inclusive) to hi (exclusive),
	 * alternating between the two arrays, which must hold the same contents
	 * in that range.  The result ends up in the to array.
	 */
	private static void shuttleSort(final Object[] from, final Object[] to,
			final int lo, final int hi, final CompareInterface comparer)
		{
		// A range of 0 or 1 element is already sorted. Both arrays must start with the same
		// contents.
		if (hi - lo < 2)
			return;

		// Example: lo 0 and hi 5 gives mid 2, splitting into halves of 2 and 3 elements.
		int mid = (lo + hi) / 2;

		// The halves are sorted into from, swapping the roles of the arrays, so the merge below
		// can read from from and write into to.
		shuttleSort(to, from, lo, mid, comparer);
		shuttleSort(to, from, mid, hi, comparer);

		int cursor1 = lo;
		int cursor2 = mid;

		for (int i = lo; i < hi; ++i)
			{
			// On a tie the left element is taken, which keeps the sort stable.
			if (cursor2 < hi && (cursor1 >= mid || comparer.compareObjects(from[cursor1], from[cursor2]) > 0))
				to[i] = from[cursor2++];
			else
				to[i] = from[cursor1++];
			}
		}

	/**
	 * Sorts an array of Strings or objects in place.  This is a stable sort
	 * that uses a copy of the array as temporary storage.
	 */
	static void sortArray(Object[] array, CompareInterface comparer)
		{
		// The full clone is only scratch space; the sorted result ends up in array.
		shuttleSort((Object[])array.clone(), array, 0, array.length, comparer);
		}

	/**
	 * Sorts the Strings or objects from the start index up to but not
	 * including the end index.  This is a stable sort that uses a copy of the
	 * array as temporary storage.
	 */
	static void sortArraySubset(Object[] array, int startIndex,
			int endIndex, CompareInterface comparer)
		{
		// The whole array is cloned even for a subset; only startIndex to endIndex minus 1 is
		// changed.
		shuttleSort((Object[])array.clone(), array, startIndex, endIndex, comparer);
		}

	/**
	 * Sorts the array of strings.
	 */
	static void sortStringArray(String[] strings)
		{
		sortArray(strings, new CompareInterface()
			{
			public int compareObjects(Object o1, Object o2)
				{
				return (((String)o1).compareTo((String)o2));
				}
			});
		}
	}
