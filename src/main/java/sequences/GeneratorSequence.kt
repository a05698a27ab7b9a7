package sequences

class GeneratorSequence<T : Any>(val seedFunction: () -> T?, val nextFunction: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextItem: T? = null
        var nextState: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 continue

        private fun calcNext() {
            // The seed is called only on the first computation; after that nextFunction gets the
            // previous item, so a null result ends the sequence for good.
            nextItem = if (nextState == -2) seedFunction() else nextFunction(nextItem!!)
            nextState = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            // next() works without hasNext(): it computes the pending item itself and throws once
            // a null has ended the sequence.
            if (nextState < 0) calcNext()
            if (nextState == 0) throw NoSuchElementException()
            val result = nextItem as T
            // nextItem is kept: it is the argument for the next call of nextFunction
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) calcNext()
            return nextState == 1
        }
    }
}
