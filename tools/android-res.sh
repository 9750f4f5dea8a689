#!/usr/bin/env bash
# Build step that Maven has no plugin for (run by pom.xml in generate-sources): unpacks the
# AARs' classes onto the class path, makes R and the resource apk that Robolectric loads with
# Debian's aapt, and the bundled database from its SQL source.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
A=$T/android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
FONT=/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf

rm -rf "$A"
mkdir -p "$A/aar" "$A/gen" "$A/assets/databases" "$T/classes" "$T/test-classes"

res_args=(-S src/main/res)
packages=()
for aar in "$T"/test-aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$A/aar/$name
    unzip -qo "$aar" -d "$dir"
    # AARs that only the tests use go to the test class path.
    classes=$T/test-classes
    [ -f "$T/aars/$name.aar" ] && classes=$T/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d "$classes"
    done
    if [ "$classes" = "$T/classes" ] && [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
# The jars' META-INF (service entries among them) is not wanted on the class path.
rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"

# aapt1 rejects a few forms that aapt2 wrote into the AARs' resources.
find "$A/aar" -path '*/res/*' -name '*.xml' -print0 | xargs -0 perl -pi -e '
    s/<id name=/<item type="id" name=/g;
    s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
    s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g;'
find "$A/aar" -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 perl -pi -e 's/"\@id\//"\@+id\//g'

cp -r src/main/assets/. "$A/assets/"
cp "$FONT" "$A/assets/MaterialFont.ttf"
cp "$FONT" "$A/assets/MaterialIcons-Regular.ttf"
sqlite3 "$A/assets/databases/EVTEVIK67.s3db" < src/main/sql/EVTEVIK67.sql

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    "${res_args[@]}" -A "$A/assets" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$A/gen" -F "$A/resources.apk"
