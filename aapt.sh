# Builds what Android's Gradle plugin would: unpacks the AARs that Maven copied to target/aar,
# puts their classes into target/classes, makes R with Debian's aapt and the resource APK that
# Robolectric reads (target/res.apk).
set -e
cd target
pkgs=; res=
for a in aar/*.aar; do
  d=${a%.aar}
  rm -rf $d; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d classes; done
  if [ -d $d/res ]; then
    sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|' $d/res/values/values.xml 2>/dev/null || true
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
rm -rf gen; mkdir -p gen classes
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -J gen -F res.apk
javac -nowarn -d classes $(find gen -name R.java)
