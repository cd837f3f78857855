#!/bin/bash
# Build step run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied
# to target/aars, puts their classes into target/classes, compiles the app's and the libraries'
# resources with aapt (R.java for every package) and tells Robolectric where they are.
set -e
base="$1"
framework="$2"
target="$base/target"
work="$target/aar-x"
rdir="$target/generated-sources/r"
rm -rf "$work" "$rdir"
mkdir -p "$work" "$rdir" "$target/classes" "$target/test-classes/com/android/tools"

packages=()
for aar in "$target"/aars/*.aar; do
    dir="$work/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$target/classes" 2>/dev/null
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
    if [ -d "$dir/res" ]; then
        # aapt v1 reads neither <id> elements, nor a format on a redeclared android: attr, nor a
        # forward reference to an id.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" \(name="android:[^"]*"\)/<attr \1/g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
done

resources=(-S "$base/src/main/res")
for res in $(ls -d "$work"/*/res 2>/dev/null | sort); do
    resources+=(-S "$res")
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.pribelor.geotagphotolocation$' | paste -sd: -)

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    "${resources[@]}" "${assets[@]}" --extra-packages "$extra" -J "$rdir" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.pribelor.geotagphotolocation
PROPS
