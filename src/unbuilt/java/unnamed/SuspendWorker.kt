package unnamed

suspend fun CategoryRepository.runFirst() { reload(true) }
suspend fun CategoryRepository.runSecond(): Any? { return session?.let { handler.handle(it) } }
