/* Test helper, loaded with LD_PRELOAD: every rename fails, so the launcher takes its copy fallbacks. */
#include <errno.h>

int rename(const char *from, const char *to) {
	errno = EXDEV;
	return -1;
}
