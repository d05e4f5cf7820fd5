#!/usr/bin/env bash
# Android build steps that Maven has no plugin for. Runs in the generate-sources phase
# (maven-antrun-plugin, see pom.xml), from the project's base directory.
# Needs: aapt and /usr/share/android-framework-res/framework-res.apk (Debian: aapt android-framework-res),
#        unzip, java.
# Input : target/aar-files/*.aar   every AAR of the project (all scopes), put there by maven-dependency-plugin
#         JARJAR_CP                class path of org.pantsbuild:jarjar + the Kotlin compiler-plugin jars
#         SRC_EXCLUDES             files of src/main/java not built yet (the pom's src.excludes)
# Output: target/src-main/                  src/main/java less SRC_EXCLUDES, as links to the files
#         target/aar/<g>.<a>-<v>/          each AAR unpacked (res/ patched for aapt v1)
#         target/classes/                   classes.jar (+ libs/*.jar) of every AAR, merged
#         target/kotlin-plugins/*.jar       Kotlin compiler plugins, un-shaded for kotlin-maven-plugin
#         target/generated-sources/aapt/    R.java for the app package and every library package
#         target/android/resources.ap_      resource apk (compiled manifest + resources) for Robolectric
set -euo pipefail
cd "${1:-.}"
AAR=target/aar
OUT=target/android
GEN=target/generated-sources/aapt
CLS=target/classes
KP=target/kotlin-plugins
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=${MANIFEST:-src/main/AndroidManifest.xml}
RES=${RES:-src/main/res}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p "$OUT" "$AAR" "$CLS" "$KP"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1; }

jarjar() { java -cp "$JARJAR_CP" org.pantsbuild.jarjar.Main process "$1" "$2" "$3"; }  # rules in out
cpjar()  { tr ':' '\n' <<<"$JARJAR_CP" | grep "/$1-[0-9][^/]*\.jar$" | head -1; }        # name -> path

# Sources: the build reads target/src-main, links to every file of src/main/java but the excluded.
rm -rf target/src-main
cp -rs "$PWD/src/main/java" target/src-main
( cd target/src-main && for x in ${SRC_EXCLUDES:-}; do rm -rf $x; done )
rm -rf target/src-test target/test-classes; mkdir -p target/src-test
for t in src/test/kotlin src/test/java; do [ -d "$t" ] && cp -rs "$PWD/$t/." target/src-test/; done

# 0. Unpack the AARs (once each: the directory names carry the version). When the set of AARs
#    changed since the last run (a version was changed in pom.xml), start from an empty target/aar.
( cd target/aar-files && ls *.aar ) | sort > "$OUT/aars.now"
if ! cmp -s "$OUT/aars.now" "$OUT/aars.last" 2>/dev/null; then
  [ -f "$OUT/aars.last" ] && echo "android-prepare: AAR set changed, unpacking afresh"
  rm -rf "$AAR"; mkdir -p "$AAR"
fi
while read -r f; do
  d="$AAR/${f%.aar}"
  [ -f "$d/.unpacked" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "target/aar-files/$f" -d "$d"
  # aapt2-only syntax that aapt v1 rejects:
  #   <id name="x"/>                        -> "Found tag id where item is expected"
  #   <attr format=".." name="android:x"/>  -> 'Attribute "android:x" has already been defined'
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr[^>]*name="android:/s# format="[^"]*"##' {} +
    #   a forward "@id/x" in a layout (material) -> "No resource found that matches the given name"
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  touch "$d/.unpacked"
done < "$OUT/aars.now"

# 1. Kotlin compiler plugins: kotlin-maven-plugin runs the unshaded kotlin-compiler, but
#    kotlin-android-extensions and kotlin-parcelize-compiler are built for kotlin-compiler-embeddable
#    (com.intellij relocated to org.jetbrains.kotlin.com.intellij): relocate them back.
echo 'rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1' > "$KP/unshade.rules"
for p in kotlin-android-extensions kotlin-parcelize-compiler; do
  src=$(cpjar "$p"); [ -n "$src" ] || { echo "$p is not on JARJAR_CP" >&2; exit 1; }
  [ "$KP/$p.jar" -nt "$src" ] || jarjar "$KP/unshade.rules" "$src" "$KP/$p.jar"
done

# 2. Jetify: dagger-android(-support) 2.x up to 2.25 and RxBinding 2 are compiled against the old support library
#    (android.support.v4.app.Fragment, ...). Gradle's Jetifier rewrote it; jarjar does it here.
#    Other pre-AndroidX AARs would need more rules (see Jetifier's mapping).
cat > "$OUT/jetify.rules" <<'R'
rule android.support.v4.app.** androidx.fragment.app.@1
rule android.support.v7.app.** androidx.appcompat.app.@1
rule android.support.annotation.** androidx.annotation.@1
R
for d in "$AAR"/com.google.dagger.*/ "$AAR"/com.jakewharton.rxbinding2.*/; do
  [ -f "$d/classes.jar" ] || continue
  [ -f "$d/classes-jetified.jar" ] || jarjar "$OUT/jetify.rules" "$d/classes.jar" "$d/classes-jetified.jar"
done

# 3. AAR classes -> target/classes: the one directory that kotlinc, javac and surefire all have on
#    their class path. target/classes is emptied first on every build, so classes of sources since
#    removed or excluded do not stay on the class path.
#    Keep META-INF/*.kotlin_module (Kotlin needs them for top-level functions such as bundleOf).
rm -rf "$CLS"; mkdir -p "$CLS"
for d in "$AAR"/*/; do
  j="$d/classes.jar"; [ -f "$d/classes-jetified.jar" ] && j="$d/classes-jetified.jar"
  for jar in "$j" "$d"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$CLS"
  done
done
rm -f "$CLS/META-INF/MANIFEST.MF"

# 4. Resources: the app's res/ first (it wins), every AAR's res/ as an auto-added overlay.
#    aapt writes the app's R.java and R.txt (all symbols). Each AAR whose R.txt is not empty gets an
#    R class in its own package holding just its symbols, with the app's values (as AGP does). aapt's
#    own --extra-packages would also work, but repeats the whole R (~27k lines) per package and
#    makes kotlinc/javac several seconds slower.
SARGS=()
for d in "$AAR"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then SARGS+=(-S "${d%/}/res"); fi
done
rm -rf "$GEN"; mkdir -p "$GEN"
#    Assets: the app's and every AAR's (e.g. ThreeTenABP's time-zone data), merged as the Android build does.
rm -rf "$OUT/assets"; mkdir -p "$OUT/assets"
for a in src/main/assets "$AAR"/*/assets; do [ -d "$a" ] && cp -r "$a/." "$OUT/assets/"; done
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$RES" "${SARGS[@]}" -A "$OUT/assets" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
NLIB=0
for d in "$AAR"/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] || continue
  out="$GEN/${pkg//.//}/R.java"
  [ -f "$out" ] && continue          # two AARs of one package (rare): first wins
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    {
      k = $2 " " $3
      if (!(k in val)) next
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static " ($1 == "int[]" ? "final int[] " : "final int ") $3 " = " val[k] ";\n"
    }
    END {
      print "/* Generated by tools/android-prepare.sh from R.txt. */"
      print "package " pkg ";"
      print "public final class R {"
      for (i = 1; i <= n; i++) { printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]] }
      print "}"
    }' "$OUT/R.txt" "$d/R.txt" > "$out"
  NLIB=$((NLIB + 1))
done
cp "$OUT/aars.now" "$OUT/aars.last"
echo "android-prepare: $(wc -l < "$OUT/aars.now") AARs; R.java for $APP_PKG and $NLIB library packages"
