#!/bin/sh
# Makes R (com.valretra.portfolio, com.actionbarsherlock) and the resources apk with Debian's aapt,
# and unpacks the classes of the AARs that Maven leaves off the class path.
# Argument: the local Maven repository.
set -e
m2=$1
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r
unzip -qo "$m2/com/actionbarsherlock/actionbarsherlock/4.4.0/actionbarsherlock-4.4.0.aar" -d target/aar/abs
unzip -qo target/aar/abs/classes.jar -d target/classes
unzip -qo "$m2/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar -d target/aar/monitor
unzip -qo target/aar/monitor/classes.jar -d target/test-classes
aapt package -f -m --auto-add-overlay --extra-packages com.actionbarsherlock \
   -M src/main/AndroidManifest.xml -S src/main/res -S target/aar/abs/res \
   -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/app.apk
