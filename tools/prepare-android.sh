#!/usr/bin/env bash
# Build step run by pom.xml: unzips each AAR that Maven copied, puts its classes on the class path
# (test-only AARs on the test class path) and runs Debian's aapt to make com.pelvatix.tms.R.
# Usage: prepare-android.sh TARGET_DIR
set -e
target=$1; out=$target/aar
mkdir -p $out/x $target/classes $target/test-classes $target/generated-sources/r
for f in $(find $out/files -name '*.aar'); do
  d=$out/x/$(echo ${f#$out/files/} | tr '/' '_'); d=${d%.aar}
  if [ ! -d $d ]; then
    mkdir -p $d; unzip -qo $f -d $d
    dest=$target/classes; case $f in */androidx/test/*) dest=$target/test-classes;; esac
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $dest; done
  fi
done
r=$target/generated-sources/r/com/pelvatix/tms/R.java
if [ -f $r ] && [ -f $target/resources.ap_ ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml -newer $r)" ]; then exit 0; fi
res=''; for d in $out/x/*/res; do [ -d $d ] && res="$res -S $d"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout:android.support.transition:android.support.v7.cardview:android.support.mediacompat:android.support.fragment:android.support.coreui:android.support.coreutils \
  -J $target/generated-sources/r -F $target/resources.ap_
