#!/usr/bin/env bash
# Run by Maven in generate-sources: makes the placeholder art and tracks (Placeholders.java),
# unpacks the AARs that the pom copied into target/aars, puts their classes beside the app's, and has
# Debian's aapt make the R classes and target/resources.ap_.
set -e
java -Djava.awt.headless=true Placeholders.java target/res
cd target
mkdir -p aar classes monitor-classes generated-sources/r
res=() pkgs=()
for aar in aars/*.aar; do
  dir=aar/$(basename "$aar" .aar)
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  # Robolectric needs androidx.test:monitor's classes; the tests alone get them.
  case $aar in *monitor*) unzip -qo "$dir/classes.jar" -d monitor-classes; continue;; esac
  unzip -qo "$dir/classes.jar" -d classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -S res "${res[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.ap_
