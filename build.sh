set -e
C=target/node_modules/@capacitor/android/capacitor/src/main D=target/dependency P=com.getcapacitor.android
npm i --prefix target @capacitor/android@6.2.1
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>tech.synevia</groupId><artifactId>app</artifactId><version>1</version><build><sourceDirectory>target/gen</sourceDirectory></build><dependencies>'
  printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
    androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar androidx.webkit webkit 1.14.0 aar \
    org.apache.cordova framework 10.1.1 aar org.robolectric android-all 14-robolectric-10818077 jar org.robolectric robolectric 4.18.1 jar junit junit 4.13.2 jar
  echo '</dependencies></project>'; } > pom.xml
mvn -q dependency:copy-dependencies
for a in $D/*.aar; do
  n=${a%.aar}
  unzip -qo $a -d $n
  unzip -qo $n/classes.jar -d target/classes
  P=$P:$(grep -oP 'package="\K[^"]*' $n/AndroidManifest.xml)
done
for r in $D/*/res $C/res src/main/res; do aapt2 compile --dir $r -o $D/$((i++)).zip; done
awk -F'[ ;]+' '/ class /{c=$6} / int /{n=$5; c=="style" && gsub(/_/,".",n); print "tech.synevia.app:" c "/" n "=" $7}' src/main/java/tech/synevia/app/R.java > target/ids
aapt2 link -o target/app.apk -I $D/android-all-*.jar --manifest src/main/AndroidManifest.xml --stable-ids target/ids \
  -A src/main/assets -A $C/assets --java target/gen --extra-packages $P $D/*.zip
cp -r src/main/java/. $C/java/. target/gen
mvn -ntp test -Dmaven.compiler.source=17 -Dmaven.compiler.target=17
