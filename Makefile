APP = build/app

# lib/opr holds the stand-in; launch.jar holds launch alone and finds lib/opr through its manifest.
all:
	mkdir -p build/opr build/launch $(APP)/lib
	javac -d build/opr stubs/a/a/d/g.java
	jar cf $(APP)/lib/opr -C build/opr .
	javac -d build/launch -cp $(APP)/lib/opr src/main/java/launch.java
	printf 'Main-Class: launch\nClass-Path: lib/opr\n' > build/manifest
	jar cfm $(APP)/launch.jar build/manifest -C build/launch .

test: all
	sh src/test/launch.sh

.PHONY: all test
